/*
 * Static helpers that turn a message or numeric code into display text, substituting fixed
 * fallback text when nothing usable is given.
 */
package com.example.healthycampus.bean;

public class ErrorCode {

    public static String showStr(String msg){
        if(msg == null || msg.isEmpty()){
            return "服务器异常，请稍后再试！";
        }
        return msg;
    }

    /**
     * Only 911 maps to the same text showErrir returns; every other code keeps the initial default
     * message.
     */
    public static String show(int code){
        String msg = "未知异常,请联系管理员！";
        switch (code){
            case 911:
                msg = "服务器异常，请稍后再试！";
                break;
        }
        return msg;
    }

    public static String showErrir(){
        return "服务器异常，请稍后再试！";
    }
}
