/*
 * Mutable WeChat payment settings, overwritten from server replies by both payment helpers.
 */
package wxpay;

public class Constants {
	
	//商户号
	public static String PARTNER_ID = "YOUR_PARTNER_ID";
	
	//appid	
	public static String APP_ID = "YOUR_WX_APP_ID";
	
	//密钥
	public static String PARTNER_KEY = "";
}
