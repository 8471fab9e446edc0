/*
 * Checks the rules behind the class list and the charts without opening any screen. It sorts
 * students with a PinyinComparator over their names and reads index letters and sort keys from
 * Util. It formats percentages with MyPercentFormatter and maps chart x values to item names with
 * AnalyXAxisFormatter.
 */
package com.example.healthycampus.teacher;

import com.example.healthycampus.bean.PercentBean;
import com.example.healthycampus.bean.UserDetail;
import com.example.healthycampus.until.MyPercentFormatter;
import com.example.healthycampus.until.indexeslist.PinyinComparator;
import com.example.healthycampus.until.indexeslist.Util;
import com.example.healthycampus.view.AnalyXAxisFormatter;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules under the class list and the charts: pinyin order and index, percentages, labels. */
public class RulesTest extends TeacherTest {

    @Test
    public void namesSortByPinyinWithOthersLast() {
        List<UserDetail> students = new ArrayList<>();
        for (String name : Arrays.asList("周杰", "#3", "艾米", "Bob", "吴敏", "王芳", "123", "欧阳娜娜")) {
            // Each student comes from a one-field JSON object, so only studentName is set.
            students.add(new Gson().fromJson("{\"studentName\":\"" + name + "\"}", UserDetail.class));
        }
        // as the class list sorts its students
        Collections.sort(students, new PinyinComparator<UserDetail>() {
            @Override
            public int compare(UserDetail a, UserDetail b) {
                // Calls the comparator's own String overload, so students order purely by name.
                return compare(a.getStudentName(), b.getStudentName());
            }
        });
        List<String> names = new ArrayList<>();
        for (UserDetail s : students) {
            names.add(s.getStudentName());
        }
        // Chinese and Latin names interleave by the first pinyin letter: 艾 A, Bob B, 欧 O, 王 W, 吴
        // W, 周 Z. 王芳 comes before 吴敏 because WANGFANG < WUMIN. Names that start with '#' or a
        // digit come after every lettered name.
        assertEquals("[艾米, Bob, 欧阳娜娜, 王芳, 吴敏, 周杰, #3, 123]", names.toString());
    }

    @Test
    public void indexLetterIsTheFirstPinyinLetter() {
        assertEquals('A', Util.getIndex("艾米"));
        assertEquals('O', Util.getIndex("欧阳娜娜"));
        assertEquals('T', Util.getIndex("tom"));
        assertEquals('#', Util.getIndex("3班"));
        // An empty name still gets the '#' bucket and does not fail.
        assertEquals('#', Util.getIndex(""));
        // The sort key is the whole pinyin in upper case, with no spaces between syllables.
        assertEquals("WANGFANG", Util.getStringForSort("王芳"));
    }

    @Test
    public void chartLabelsAndPercentages() {
        assertEquals("37.5%", new MyPercentFormatter().getFormattedValue(37.5f));
        // 100/3 = 33.333… is shown to one decimal place.
        assertEquals("33.3%", new MyPercentFormatter().getFormattedValue(100f / 3));
        assertEquals("0.0%", new MyPercentFormatter().getFormattedValue(0f));

        // Only the names are set, and they are in the order the axis shows them.
        PercentBean[] items = new Gson().fromJson("[{\"name\":\"BMI\"},{\"name\":\"肺活量\"},{\"name\":\"50米跑\"}]", PercentBean[].class);
        AnalyXAxisFormatter axis = new AnalyXAxisFormatter(Arrays.asList(items));
        // The x values 0, 10 and 20 pick items 0, 1 and 2. The value 5, which is not a multiple of
        // ten, and 30, which is past the last item, both give an empty label.
        assertEquals("BMI|肺活量|50米跑||", axis.getFormattedValue(0) + "|" + axis.getFormattedValue(10) + "|"
                + axis.getFormattedValue(20) + "|" + axis.getFormattedValue(5) + "|" + axis.getFormattedValue(30));
    }
}
