package share;

import com.yolanda.nohttp.RequestMethod;

/**
 * Shared request constants. Every request of the app is built with
 * NoHttp.createStringRequest(url, Const.POST).
 */
public class Const {

    public static final RequestMethod POST = RequestMethod.POST;

}
