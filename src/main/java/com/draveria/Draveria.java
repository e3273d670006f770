/*
 * Main game activity: it loads the native engine library, starts analytics and crash reporting,
 * starts the UC game SDK and forwards every activity lifecycle event to it. It also exposes static
 * methods that Lua scripts call. For a payment, showMessagePay stores the Lua callback id and
 * price index in static fields and calls SDKCore.pay. The SDK callback posts a Message to the
 * static handler, which calls the stored Lua function with the index on success or "-1" on error,
 * then releases it. onCreate must run first, because the static methods rely on activity and
 * handler being set there.
 */
package com.draveria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.testin.agent.TestinAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class Draveria extends Cocos2dxActivity {
	private static Context context = null;
	public static Activity activity = null;

	/**
	 * Lua function handle for the pending payment, -1 until showMessagePay sets it. Each call
	 * overwrites it, so a result always goes to the most recently stored function.
	 */
	public static  int messagePaySuccessFunctionId = -1;
	/**
	 * Price index of the latest payment request, passed back to Lua on success instead of the
	 * SDK's order data.
	 */
	public static      String strMessagePayIndex = "";
	/* 日志tag*/
	public static String LOCAL_TAG="ucPay";
	public static final int HANDLER_LOADING_STEP =18;
	public static final int HANDLER_HIDE_LOADING =19;
    /**
     * handleMessage acts only on HANDLER_SHOW_ERRORDIALOG and HANDLER_SDK_CALLBACK; any other what
     * value falls through to its default case.
     */
    private static final int HANDLER_SHOW_ERRORDIALOG = 2;
    private static final int HANDLER_FINISH_GAME = 12;
	public static final int HANDLER_SDK_CALLBACK = 14;
	
	static {
		// Runs once when the class loads, so the native engine code is available before any
		// activity method executes.
		System.loadLibrary("game");
	}

	/**Sdk初始化回调**/
	private boolean firstTime = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PSNative.init(this);
		super.onCreate(savedInstanceState);
		// Keeps the application context in a static field so getContext works without holding an
		// activity reference.
		context = getApplicationContext();
		activity = this;

		TestinAgent.init(this,"YOUR_TESTIN_APP_KEY","uc");
        
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID","uc");
        // The analytics account is keyed on the device id and marked anonymous, so no login is
        // needed to attribute events.
        TDGAAccount account= TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setGameServer("1服");
        Log.i("TDGA","------->"+TalkingDataGA.getDeviceId(this));


        // Must come before startInit, because the callbacks registered there send to handler,
        // which is null until initHandler runs.
        initHandler();//初始化数据处理

		startInit();//UC SDK初始化
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}
	
	public static Context getContext() {
		return context;
	}

	@Override
	protected void onStart() {
		super.onStart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataGA.setVerboseLogDisabled();
        TalkingDataGA.onResume(this);
		// Re-applies landscape on every resume, but only when the requested orientation differs,
		// so unchanged screens are not re-laid out.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
	}
	@Override
	protected void onStop() {
		super.onStop();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
	}	
    
	/** UC SDK初始化**/
	private void startInit() {
		
		//注册计费相关消息的回调监听器,以接收充值的返回结果
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			@Override
			public void onSuccessful(int status, Response response) {
				// 充值结果(返回的结果与response.getType()有关系)
				if (response.getType() == 101) {
					response.setMessage("00");
					JSONObject jObj;
					try {
						// Required keys are read with getString, which throws JSONException when a
						// key is absent; the last two use optString, which returns an empty string
						// instead.
						jObj = new JSONObject(
								response.getData());
						String cpOrderId = jObj.getString("CP_ORDER_ID");
						String orderId = jObj.getString("TRADE_ID");
						String pay_money = jObj.getString("PAY_MONEY");
						String pay_type = jObj.getString("PAY_TYPE");
						String pay_status = jObj.getString("ORDER_STATUS");
						String pay_time = jObj.getString("ORDER_FINISH_TIME");
						String pro_name = jObj.getString("PRO_NAME");
						String ext = jObj.optString("EXT_INFO");
						String attach = jObj.optString("ATTACH_INFO");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onErrorResponse(SDKError error) {
				/**
					没有充值结果的回调：网络错误，SDK异常情况，网络断开，http错误等
				*/
				String msg = error.getMessage();
				// A null or empty SDK message is replaced with generic text, but the handler's
				// error branch does not read msg.obj; Lua only ever receives "-1".
				if (TextUtils.isEmpty(msg)) {
					msg = "SDK occur error!";
				}
				Message m=new Message();
				m.what=HANDLER_SHOW_ERRORDIALOG;
				m.obj=msg;
				handler.sendMessage(m);
			}
		});
	
		
		//注册SDK初始化的回调
        UCGameSdk.defaultSdk().setCallback(0, 
        		new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String msg) {
				// Status 0 is treated as successful initialisation; every other status posts the
				// error message to the handler.
				switch(statuscode){
					case 0 : 
						// 初始化SDK成功
						firstTime = false;
					break;
					default: String data = "SDK occur error!";
								if(!TextUtils.isEmpty(msg)){
									data = msg;
								}
								Message m=new Message();
								m.what=HANDLER_SHOW_ERRORDIALOG;
								m.obj=data;
								handler.sendMessage(m);
								if(firstTime){
									firstTime = false;// 初始化SDK失败
								}
				}
			}
        });
		// Init is called with an empty Bundle. Exceptions are caught and dropped, so failures
		// surface only if the SDK reports them through callback 0.
		try {
	          Bundle payInitData = new Bundle();
	          UCGameSdk.defaultSdk().init(this, payInitData);
	        } catch (Exception e) {
	        }
		

	}
    private static Handler handler;
	public void initHandler() {
		// Handler() with no Looper binds to the thread running initHandler, which is the main
		// thread because onCreate calls it.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case HANDLER_SHOW_ERRORDIALOG:


						activity.runOnUiThread(new Runnable() {
							public void run() {
								// "-1" tells the Lua side the payment failed. The release that
								// follows frees the Lua reference, while the id stays in the
								// static field.
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(messagePaySuccessFunctionId,"-1");
								Cocos2dxLuaJavaBridge.releaseLuaFunction(messagePaySuccessFunctionId);

							}
						});
						break;

					case HANDLER_SDK_CALLBACK:
						// The SDK data is only logged; Lua receives strMessagePayIndex.
						String message = (String) msg.obj;
						if (TextUtils.isEmpty(message)) {
							message = "unknown";
						}
						Log.v(LOCAL_TAG, "handleMessage:" + message);
						activity.runOnUiThread(new Runnable() {
							public void run() {

								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(messagePaySuccessFunctionId,strMessagePayIndex);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(messagePaySuccessFunctionId);

							}
						});
						break;

					default:
						break;
				}
			}
		};

	}


	//TDGA item操作
	public static void addPurchase(String itemName,
								   int itemNumber, int priceInVirtualCurrency) {
		// Thin wrappers so Lua can report item purchases and uses to the analytics SDK.
		TDGAItem.onPurchase(itemName, itemNumber, priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		TDGAItem.onUse(item, itemNumber);
	}
	
	
    // VirtualCurrency

    public static void onChargeRequest(String orderId, String iapId,
									   int currencyAmount, String currencyType,
									   int virtualCurrencyAmount, String paymentType) {
        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount,
                currencyType, virtualCurrencyAmount, paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }
    
	public static int getElapsedRealTime() {

		// elapsedRealtime returns long milliseconds since boot. The int cast keeps the low 32
		// bits, so the value turns negative after 2^31 ms, about 24.8 days of uptime.
		return (int) SystemClock.elapsedRealtime();
	}


    //设置RMB的充值档次
	private static String[] RMB_PRICE_LIST = {"20","0.1","1","2","4","6","8","10","15"};

	
	//RMB的充值方式
	public static void showMessagePay(String number, final String index,final int _paySuccessFunctionId){

		activity.runOnUiThread(new Runnable() {
			public void run() {

				// index is 1-based. For example, "1" maps to slot 0, "20", and "3" to slot 2, "1".
				// A non-numeric index throws NumberFormatException, and a value outside 1..9
				// throws ArrayIndexOutOfBoundsException; both happen outside the try below, on the
				// UI thread.
				int iIndex = Integer.parseInt(index) -1;
				messagePaySuccessFunctionId  = _paySuccessFunctionId;
				strMessagePayIndex =   index;
				Log.v(LOCAL_TAG, "enter pay functon");

				Intent payIntent = new Intent();
				// The client order id is the current time in milliseconds, as a decimal string.
				payIntent.putExtra("cp_order_id", System.currentTimeMillis()+"" );
				payIntent.putExtra("app_name", "神探王小锤");
				payIntent.putExtra("product_name", "钻石");
				payIntent.putExtra("order_amount",Draveria.RMB_PRICE_LIST[iIndex]);

				try {
					SDKCore.pay(activity, payIntent, new SDKCallbackListener() {

						@Override
						public void onSuccessful(int status, Response response) {
							// 支付结果(返回的结果与response.getType()有关系)
							if (response.getType() == 101) {
								// Only responses of type 101 post a message; other successful
								// types produce no Lua callback.
								response.setMessage("00");
								Message msg = new Message();
								msg.what = HANDLER_SDK_CALLBACK;
								msg.obj = response.getData();
								// arg1 carries the SDK status, but the handler does not read it.
								msg.arg1 = response.getStatus();
								handler.sendMessage(msg);
								Log.v("ucPay","支付成功");
							}
						}

						@Override
						public void onErrorResponse(SDKError error) {
							/* 没有支付结果的回调：网络错误，SDK异常情况，网络断开，http错误等
                        错误处理的话，只需要返回等待界面即可 */

							String errorMsg = error.getMessage();
							if(TextUtils.isEmpty(errorMsg)){
								errorMsg= "SDK occur error!";
							}

							Message msg = new Message();
							msg.what = HANDLER_SHOW_ERRORDIALOG;
							msg.obj = errorMsg;
							handler.sendMessage(msg);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
   
	/**
	 * Calls the Lua function immediately with orderId and releases it without contacting any
	 * payment service; the other parameters are not read.
	 */
	public static void showXYPay(String diamond,String money,String orderId,String goodsName,String goodsInfo,String gameProductId,final int _paySuccessFunctionId){

		//The code where call the diamond order success.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_paySuccessFunctionId, orderId);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(_paySuccessFunctionId);
	}

	//退出游戏接口
	public static void exit_Android() {
	    //退出UC SDK后结束游戏进程
        UCGameSdk.defaultSdk().exit(null);
		// exit is given no listener; finish then System.exit(0) end the activity and the whole
		// process without waiting for the SDK.
		activity.finish();
        System.exit(0);
	}

}
