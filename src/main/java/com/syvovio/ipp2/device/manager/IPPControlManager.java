/*
 * Keeps one MQTT session for the signed-in user and turns its messages into IPPEvent callbacks on
 * the main thread. StartMqtt builds a fresh client, subscribes to the app's own topic and
 * publishes the login. The cloud's login reply, handled in messageArrived, sets userID and
 * subscribes to that user's topics. init and setIPPEventListener should run before StartMqtt,
 * because every event and command callback is posted to the handler that init creates. sendCommand
 * publishes through the same client, and after an automatic reconnect, connectComplete restores
 * the subscriptions.
 */
package com.syvovio.ipp2.device.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.util.IPPLog;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 长连接管理：MQTT（Paho）连到 CHInit.getmqttUri()，事件在主线程交给 IPPEventListener。
 * 主题与内容（UTF-8 JSON，QoS 1）：
 *   app   → ipp/login                   {"clientid","account","token"}              StartMqtt 登录
 *   cloud → ipp/app/{clientid}          {"method":"login","code":0,"userid":"u1"}   code 0 → 4194305(userid)，否则 4194306
 *                                       {"method":"conflict"}                       账号在别处登录 → 1048581，断开
 *   cloud → ipp/user/{userid}/online    ["devid",...]                               → 1048577 (List&lt;String&gt;)
 *           ipp/user/{userid}/offline   ["devid",...]                               → 1048578 (List&lt;String&gt;)
 *           ipp/user/{userid}/report    设备上报 {serviceid, devid, productid, ...}  → 1048582 (byte[] 原样)
 *   app   → ipp/device/{linkerId}/cmd   {"userid","clientid","data":{命令}}          sendCommand；结果由 report 上报
 */
public class IPPControlManager implements MqttCallbackExtended {
	private static final int EVENT_USERID = 4194305;
	private static final int EVENT_USERID_FAIL = 4194306;
	private static final int EVENT_ONLINE = 1048577;
	private static final int EVENT_OFFLINE = 1048578;
	private static final int EVENT_CONFLICT = 1048581;
	private static final int EVENT_REPORT = 1048582;
	/**
	 * Milliseconds that each blocking MQTT step in StartMqtt and stop may wait.
	 */
	private static final long TIMEOUT = 10000;

	/**
	 * Created under the class lock in getInstance, so one instance serves the whole process.
	 */
	private static IPPControlManager manager;
	private Context context;
	private Handler handler;
	private IPPEventListener listener;
	private MqttAsyncClient client;
	/**
	 * Regenerated by every StartMqtt call; it names the client and forms the app topic
	 * ipp/app/{clientId}.
	 */
	private String clientId;
	/** 登录成功后云端分配的用户ID */
	public String userID;

	/** 命令发送结果，在主线程回调 */
	public interface CommandCallBack {
		void onSuccess();

		void onFail(String reason);
	}

	private IPPControlManager() {
	}

	public static synchronized IPPControlManager getInstance() {
		if (manager == null) {
			manager = new IPPControlManager();
		}
		return manager;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void init() {
		// Must run before StartMqtt or sendCommand, since deliver and the command callbacks post
		// to this handler.
		handler = new Handler(Looper.getMainLooper());
	}

	public void setIPPEventListener(IPPEventListener listener) {
		this.listener = listener;
	}

	/**
	 * 连接MQTT服务器并用账号和用户中心token登录；阻塞到登录请求发出，结果以事件 4194305/4194306 返回
	 */
	public void StartMqtt(String account, String token) {
		// Drops the previous session first and clears userID, so messages on the old user's topics
		// are ignored until the new login succeeds.
		stop(client);
		userID = null;
		clientId = "app_" + Long.toHexString(new Random().nextLong());
		try {
			client = new MqttAsyncClient(CHInit.getInstance().getmqttUri(), clientId, new MemoryPersistence());
			client.setCallback(this);
			MqttConnectOptions options = new MqttConnectOptions();
			// A clean session keeps no subscriptions on the broker, which is why connectComplete
			// subscribes again after an automatic reconnect.
			options.setCleanSession(true);
			options.setAutomaticReconnect(true);
			if (CHInit.getInstance().getXmppReconnectTime() > 0) {
				// Converts seconds to milliseconds; for example, 30 becomes 30000.
				options.setMaxReconnectDelay(CHInit.getInstance().getXmppReconnectTime() * 1000);
			}
			client.connect(options).waitForCompletion(TIMEOUT);
			// Subscribed before the login is published, so the cloud's login reply on this topic
			// cannot be missed.
			client.subscribe(appTopic(), 1).waitForCompletion(TIMEOUT);
			JSONObject login = new JSONObject().put("clientid", clientId).put("account", account).put("token", token);
			client.publish("ipp/login", login.toString().getBytes(StandardCharsets.UTF_8), 1, false)
					.waitForCompletion(TIMEOUT);
		} catch (MqttException | JSONException e) {
			IPPLog.E("StartMqtt: " + e);
			if (client != null) {
				try {
					// Disconnects with no quiesce period before stop closes the client; the
					// failure is then reported the same way as a rejected login.
					client.disconnectForcibly(0, TIMEOUT);
				} catch (MqttException ignored) {
				}
				stop(client);
			}
			deliver(EVENT_USERID_FAIL, null);
		}
	}

	/**
	 * 把命令JSON发给网关 linkerId（主题 ipp/device/{linkerId}/cmd）；callBack 只表示是否发出
	 */
	public void sendCommand(String linkerId, String json, final CommandCallBack callBack) {
		try {
			// A missing connection is raised as an MqttException, so it takes the same onFail path
			// as publish errors.
			if (client == null || !client.isConnected()) {
				throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
			}
			// new JSONObject(json) throws on invalid command text, which is reported through
			// onFail; while userID is still null, put leaves the userid key out.
			JSONObject cmd = new JSONObject().put("userid", userID).put("clientid", clientId).put("data", new JSONObject(json));
			client.publish("ipp/device/" + linkerId + "/cmd", cmd.toString().getBytes(StandardCharsets.UTF_8), 1, false,
					null, new IMqttActionListener() {
						@Override
						public void onSuccess(IMqttToken asyncActionToken) {
							// Success means Paho finished the QoS 1 publish; the device's answer
							// arrives later as a report event.
							handler.post(callBack::onSuccess);
						}

						@Override
						public void onFailure(IMqttToken asyncActionToken, Throwable e) {
							fail(callBack, e);
						}
					});
		} catch (MqttException | JSONException e) {
			fail(callBack, e);
		}
	}

	private void fail(final CommandCallBack callBack, final Throwable e) {
		IPPLog.E("sendCommand: " + e);
		// A null exception message is passed on as the text "null".
		handler.post(() -> callBack.onFail(String.valueOf(e.getMessage())));
	}

	private String appTopic() {
		return "ipp/app/" + clientId;
	}

	private String userTopic() {
		// Ends with "/", so appending "#" covers all of the user's subtopics, and stripping this
		// prefix leaves the kind, such as "report".
		return "ipp/user/" + userID + "/";
	}

	private void deliver(final int eventId, final Object data) {
		// The listener is read when the post runs on the main thread; if none is set, the event is
		// dropped.
		handler.post(() -> {
			if (listener != null) {
				listener.handlerDeviceEvent(new IPPEvent(eventId, data));
			}
		});
	}

	private static void stop(MqttAsyncClient c) {
		if (c == null) return;
		try {
			// Disconnects only a connected client and then closes it; an MqttException from either
			// step is logged, not thrown.
			if (c.isConnected()) c.disconnectForcibly(TIMEOUT);
			c.close();
		} catch (MqttException e) {
			IPPLog.E("mqtt stop: " + e);
		}
	}

	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		// StartMqtt subscribes the first connection itself; only automatic reconnects need their
		// subscriptions restored.
		if (!reconnect) return;
		try {
			client.subscribe(appTopic(), 1);
			if (userID != null) client.subscribe(userTopic() + "#", 1);
		} catch (MqttException e) {
			IPPLog.E("resubscribe: " + e);
		}
	}

	@Override
	public void connectionLost(Throwable cause) {
		IPPLog.E("mqtt connection lost: " + cause);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		String text = new String(message.getPayload(), StandardCharsets.UTF_8);
		IPPLog.I("mqtt " + topic + ": " + text);
		if (topic.equals(appTopic())) {
			JSONObject obj = new JSONObject(text);
			if ("login".equals(obj.optString("method"))) {
				// A missing code defaults to -1 and, like any code other than 0, counts as a
				// failed login.
				if (obj.optInt("code", -1) == 0) {
					userID = obj.optString("userid");
					// userID is set first because userTopic is built from it.
					client.subscribe(userTopic() + "#", 1);
					deliver(EVENT_USERID, userID);
				} else {
					deliver(EVENT_USERID_FAIL, null);
				}
			} else if ("conflict".equals(obj.optString("method"))) {
				deliver(EVENT_CONFLICT, null);
				// 回调线程里不能断开连接
				final MqttAsyncClient old = client;
				// The manager keeps the stopped client, so afterwards sendCommand fails as not
				// connected until StartMqtt runs again.
				new Thread(() -> stop(old)).start();
			}
		} else if (userID != null && topic.startsWith(userTopic())) {
			// Example: topic "ipp/user/u1/online" leaves kind "online"; kinds other than report,
			// online and offline are ignored.
			String kind = topic.substring(userTopic().length());
			if (kind.equals("report")) {
				deliver(EVENT_REPORT, message.getPayload());
			} else if (kind.equals("online") || kind.equals("offline")) {
				JSONArray arr = new JSONArray(text);
				List<String> devids = new ArrayList<>();
				for (int i = 0; i < arr.length(); i++) {
					devids.add(arr.getString(i));
				}
				deliver(kind.equals("online") ? EVENT_ONLINE : EVENT_OFFLINE, devids);
			}
		}
	}

	/**
	 * Publish results are handled by the listener that sendCommand passes to publish.
	 */
	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
