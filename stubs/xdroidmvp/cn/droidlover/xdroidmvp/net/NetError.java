/*
 * Stand-in for XDroidMvp's NetError (not served by any registry): the failure handed to
 * ApiSubscriber.onFail, with a type the presenters switch on. Written from the app's callers.
 */
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

public class NetError extends Exception {

    public static final int ParseError = 0;      // 数据解析异常
    public static final int NoConnectError = 1;  // 网络连接异常
    public static final int AuthError = 2;       // 认证失败
    public static final int BusinessError = 4;   // 业务错误
    public static final int OtherError = 5;      // 其他错误

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getMessage() {
        if (getCause() == null) {
            return super.getMessage();
        }
        switch (type) {
            case ParseError:
                return "数据解析异常";
            case NoConnectError:
                return "网络连接异常";
            default:
                String message = getCause().getMessage();
                return message != null ? message : getCause().toString();
        }
    }

    /** Sorts any failure of a request: JSON problems are ParseError, connection problems NoConnectError. */
    static NetError of(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof com.alibaba.fastjson.JSONException || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            return new NetError(e, ParseError);
        }
        if (e instanceof IOException) {
            return new NetError(e, NoConnectError);
        }
        return new NetError(e, OtherError);
    }
}
