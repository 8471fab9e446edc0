package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the reply envelopes the app's base.BaseData,
 * BaseObjectData, BaseListData and BaseMessaage read. 906 is success; 911 is a refusal whose text
 * the app shows.
 */
public class Reply {

    /** BaseData success: data is a string. */
    public static Map<String, Object> ok() {
        return ok("");
    }

    /** BaseObjectData success (or BaseData with a string). */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageCode", 906);
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    /** BaseListData success; code 10000 is what the statistics screens check. */
    public static Map<String, Object> list(List<?> data) {
        Map<String, Object> m = ok(data);
        m.put("code", 10000);
        return m;
    }

    /**
     * A refusal for a BaseData or BaseMessaage answer. The text goes in both message and data:
     * BaseData callers show getData(), BaseMessaage callers getMessage().
     */
    public static Map<String, Object> refuse(String message) {
        Map<String, Object> m = refuseObject(message);
        m.put("data", message);
        return m;
    }

    /**
     * A refusal for a BaseObjectData or BaseListData answer: no data, because a string there
     * would not parse as the bean or list (callers show getMessage()).
     */
    public static Map<String, Object> refuseObject(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageCode", 911);
        m.put("message", message);
        return m;
    }
}
