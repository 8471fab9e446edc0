/*
 * Base callback for responses deserialized with Gson into T. It recovers T once, at construction,
 * so getType can report it later.
 */
package com.example.healthycampus.http.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// json格式的回调
public abstract class GsonResponseHandler<T> implements IResponseHandler {
    Type mType;

    /**
     * Reads T from the direct generic superclass of the runtime class, so it must be created as,
     * for example, new GsonResponseHandler<User>(){...}. A raw subclass, or a class that extends
     * another subclass, gets a plain Class here and throws.
     */
    public GsonResponseHandler() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Type getType() {
        return mType;
    }

    public abstract void onSuccess(int statusCode, T response);//成功

    /**
     * Empty default, so subclasses override progress only when they need it.
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }
}
