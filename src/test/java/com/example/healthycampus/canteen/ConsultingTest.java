/*
 * Checks the smart consulting screen opened from the home page: a keyword search that lists
 * matching questions, opening an answer, voting on it, and the path to problem feedback when
 * nothing matches. Vote counts are read straight from the stub server's store before and after the
 * clicks, so the test sees what the server recorded. The feedback screen is started directly after
 * logging in, and its stored row is found in the store by its text.
 */
package com.example.healthycampus.canteen;

import android.app.Activity;
import android.content.Intent;

import com.example.healthycampus.R;
import com.example.healthycampus.activity.home.intelligent.ProblemFeedbackActivity_;
import com.example.healthycampus.activity.personal.PictureActivity_;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consulting: questions matching a keyword, an answer, a vote on it; and the feedback screen. */
public class ConsultingTest extends CampusTest {

    private static int votes(int question, String field) {
        // The stored field is read through Store.num, so the count can be compared as an int.
        return Store.num(StubServer.forApp().store().byId("consultationProblems", question).get(field));
    }

    @Test
    public void answersAQuestionFoundByKeywordAndTakesOneVote() {
        Activity consult = home("student1", "智能咨询");
        assertTrue(texts(consult).contains("您可以通过输入关键词咨询您想问的问题哦"));
        type(consult, R.id.ed_key, "失眠");
        click(consult, R.id.bt_send);
        String shown = texts(consult);
        assertTrue(shown, shown.contains("失眠\n请点击下方链接查看回复内容！\n"));
        assertTrue(shown, shown.contains("> 晚上失眠怎么办？\n"));
        assertTrue(shown, shown.contains("> 中学生每天应该睡多久？\n"));
        // The input box is emptied once the keyword has been sent.
        assertEquals("", ((android.widget.EditText) consult.findViewById(R.id.ed_key)).getText().toString());

        // The question's numbered prefix depends on its place in the result list, so either
        // position is accepted.
        String question = shown.contains("1> 晚上失眠怎么办？") ? "1> 晚上失眠怎么办？" : "2> 晚上失眠怎么办？";
        clickText(consult, question);
        assertTrue(texts(consult).contains("固定作息，睡前一小时不用手机，避免咖啡和浓茶，可适当运动。\n"));

        // The counts are read before voting, so the assertions compare changes and do not depend
        // on votes from earlier runs.
        int useful = votes(4, "supportNum");
        int useless = votes(4, "unSupportNum");
        click(consult, R.id.tv_useful);
        click(consult, R.id.tv_useless);
        assertEquals(useful + 1, votes(4, "supportNum"));
        // Only the first vote is recorded; the second click, on useless, leaves its count
        // unchanged.
        assertEquals(useless, votes(4, "unSupportNum"));
    }

    @Test
    public void tipsOnAnEmptyQuestionAndOffersFeedbackWithoutAnAnswer() {
        Activity consult = home("student1", "智能咨询");
        click(consult, R.id.bt_send);
        assertEquals("请输入需要咨询的关键字！", lastTip());
        // With an empty keyword, only the tip appears, and no reply is added to the conversation.
        assertFalse(texts(consult).contains("请点击下方链接查看回复内容！"));

        type(consult, R.id.ed_key, "火星旅行");
        click(consult, R.id.bt_send);
        String sorry = "抱歉，您的问题暂时无法回答,您可以换个问题或联系管理员反馈相关问题。";
        String shown = texts(consult);
        assertTrue(shown, shown.contains("火星旅行\n" + sorry + "\n问题反馈\n"));
        clickText(consult, "问题反馈");
        // The feedback link does not open a screen within this test; the started intent is taken
        // from the shadow, and its target and extra are checked.
        Intent next = shadowOf(consult).getNextStartedActivity();
        assertEquals(PictureActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void sendsProblemFeedback() {
        login("student1", "123456");
        // The feedback screen is started directly with type 1, the same extra the consulting link
        // passes.
        Activity feedback = start(ProblemFeedbackActivity_.class,
                ProblemFeedbackActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).type(1).get());
        assertTrue(texts(feedback).contains("问题反馈\n"));
        click(feedback, R.id.bt_save);
        // An empty description is refused with a tip, and nothing is sent.
        assertEquals("请描述您的反馈问题！", lastTip());

        type(feedback, R.id.ed_content, "希望能查询校医室的值班时间");
        click(feedback, R.id.bt_save);
        assertEquals("您的问题我们已经收录了，感谢您的反馈！", lastTip());
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> stored = StubServer.forApp().store().filter("feedback", "introduce", "希望能查询校医室的值班时间");
        // The newest row with this text is checked, so older rows with the same text do not
        // matter, and its userId must be the logged-in student's.
        assertEquals("510107200803152013", stored.get(stored.size() - 1).get("userId"));
    }
}
