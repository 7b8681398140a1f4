/*
 * Wraps one shared Novate HTTP client for the app. utilInit builds the client and keeps the
 * Context. Each request method then writes routing flags to preferences, starts the call, and
 * turns the library callbacks into NetWorkCallBack, UploadSignFileCallBack or DownLoadFileCallBack
 * calls. The business-checked JSON methods parse the body as BaseEntity and treat code "1000" as
 * success. Transport failures go through dealErrorInfo, which maps the cause to a localized
 * message. utilInit must run before any request, and setDialogUtils before the GET and single-file
 * upload calls.
 */
package com.braravex.iot.network;

import android.content.Context;

import com.braravex.iot.Interfaces.DownLoadFileCallBack;
import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.Interfaces.UploadSignFileCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.BaseEntity;
import com.braravex.iot.network.convert.JsonConverterFactory;
import com.braravex.iot.network.interceptier.MyInterceptier;
import com.braravex.iot.utils.DialogUtils;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tamic.novate.Novate;
import com.tamic.novate.Throwable;
import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.callback.RxStringCallback;
import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;
import com.tamic.novate.util.Utils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class HttpUtils {

    /**
     * Created lazily by getInstance; after that every caller shares this one instance, with its
     * client, context and dialog.
     */
    private static HttpUtils httpUtils;
    /**
     * Null until the first utilInit, and every request method dereferences it, so utilInit is a
     * precondition for all of them.
     */
    private Novate novate;
    /**
     * The Context from the latest utilInit. It is used for the preferences writes and for every
     * localized error and cancel string.
     */
    private Context context;
    /**
     * Public and also set through setDialogUtils. The JSON callbacks that take a show flag skip
     * the dialog when this is null. The GET and single-file upload callbacks call it directly, so
     * it has to be set before those run.
     */
    public DialogUtils dialogUtils;

    private HttpUtils() {

    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public void setDialogUtils(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
    }

    /**
     * 初始化参数
     */
    public void utilInit(Context context) {
        this.context = context;
        // Resets the base-URL flag to true on each init, before any request method writes its own
        // value.
        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, true);
        // Builds the client only once. Later calls still update the context and the flag, but they
        // keep the first client with its timeout and logging turned off.
        if (novate == null) {
            novate = new Novate.Builder(context)
                    .baseUrl(UrlConstant.BaseUrl)
                    .connectTimeout(UrlConstant.RequestTimeOut)
                    .addLog(false)
                    .addConverterFactory(JsonConverterFactory.creat())
                    .addInterceptor(new MyInterceptier())
                    .build();
        }
    }

    /**
     * 初始化参数
     */
    public void utilInit(Context context, Map<String, String> headers) {
        this.context = context;
        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, true);
        // Unlike the one-argument form, this rebuilds the client on every call and replaces any
        // earlier one. It adds the given headers to each request and turns logging on.
        novate = new Novate.Builder(context)

                .baseUrl(UrlConstant.BaseUrl)
                .addConverterFactory(JsonConverterFactory.creat())
                .addHeader(headers)
                .addLog(true)
                .addInterceptor(new MyInterceptier())
                .connectTimeout(UrlConstant.RequestTimeOut)
                .build();
    }

    /**
     * get形式请求网络
     *
     * @param url
     * @param params
     * @param eventId
     * @param userBaseUrl
     * @param netWorkCallBack
     */
    public void getRequest(String url, Map<String, Object> params, final int eventId, boolean userBaseUrl, final NetWorkCallBack netWorkCallBack) {
        // The flag goes into shared preferences, not into this call. Any reader of that key sees
        // the latest write, which may come from a different request.
        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, userBaseUrl);
        startGet(url, params, eventId, netWorkCallBack);
    }

    /**
     * 网络请求
     *
     * @param url             请求url
     * @param params
     * @param eventId         请求id
     * @param netWorkCallBack 请求回调
     */
    private void startGet(String url, Map<String, Object> params, final int eventId, final NetWorkCallBack netWorkCallBack) {

        // The params map is sent as the query parameters of this call.
        novate.rxGet(url, params, new RxStringCallback() {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // No null check here, unlike the JSON variants that take a show flag.
                dialogUtils.showLoadingDialog();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // On the error path the dialog is closed here, as well as in onCompleted.
                dialogUtils.dismissLoadingDialog();
                dealErrorInfo(eventId, netWorkCallBack, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                dialogUtils.dismissLoadingDialog();
                netWorkCallBack.onCancel();
            }

            // Passes the raw body text on without checking any business code.
            @Override
            public void onNext(Object tag, String responseBody) {
                //处理处理成功回调结果
                netWorkCallBack.onSuccess(eventId, responseBody);
            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);

                dialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * post json 网络请求
     *
     * @param url             请求url
     * @param json            jsonString
     * @param eventId         请求id
     * @param netWorkCallBack 请求回调
     */
    public void jsonRequest(String url, Map<String, Object> json, final int eventId, final NetWorkCallBack netWorkCallBack) {

        LogUtil.getInstance().e("requestID:" + eventId, "requestJSON:" + GsonUtil.getInstance().ToJsonString(json));

        // Serializes the map with GsonUtil and posts it as the JSON body. No base-URL flag is
        // written, so the value left by the previous request still applies, and no dialog is
        // shown.
        novate.rxJson(url, GsonUtil.getInstance().ToJsonString(json), new ResponseCallback<Object, ResponseBody>() {

            // Reading the body to a String gives the value that onNext later receives as o.
            @Override
            public Object onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody.string();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                dealErrorInfo(eventId, netWorkCallBack, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, Object o) {
                //处理处理成功回调结果
                netWorkCallBack.onSuccess(eventId, o);

            }
        });
    }

    /**
     * post json 网络请求--只对返回自定义结果做处理
     *
     * @param url               请求url
     * @param json              jsonString
     * @param eventId           请求id
     * @param isUseOtherBaseUrl 是否使用基地址以外的host
     * @param netWorkCallBack   请求回调
     */
    public void jsonRequest(String url, Object json, final int eventId, boolean isUseOtherBaseUrl, final NetWorkCallBack netWorkCallBack, final boolean isShow) {

        // Only the URL is logged here, not the request body.
        LogUtil.getInstance().e("requestID:" + eventId, url);

        // The isUseOtherBaseUrl argument is stored under the isUseBaseUrl key exactly as passed.
        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, isUseOtherBaseUrl);

        novate.rxJson(url, GsonUtil.getInstance().ToJsonString(json), new ResponseCallback<String, ResponseBody>() {
            // Per-request flags, fresh for each callback object. isSuccess marks that onSuccess
            // was delivered. isReportFailed marks that onFail or onCancel has already reached the
            // caller.
            boolean isSuccess = false;
            boolean isReportFailed = false;

            @Override
            public String onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody.string();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.showLoadingDialog();
                }
            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                // Fallback so the caller still hears an outcome when nothing was reported. For
                // example, code "1000" sets isSuccess and code "2001" sets isReportFailed, so in
                // both cases this is skipped. A completion with no onNext, error or cancel sends
                // the generic failure text.
                if (!isSuccess && !isReportFailed)
                    netWorkCallBack.onFail(eventId, context.getResources().getString(R.string.net_request_error_currency));
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                isSuccess = false;
                isReportFailed = true;
                dealErrorInfo(eventId, netWorkCallBack, e);

            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }
                // Marking the cancel as reported keeps onCompleted from adding a generic failure
                // after it.
                isReportFailed = true;
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, String response) {
                //处理处理成功回调结果
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                // Only the exact string "1000" counts as success, and the whole response string,
                // not the entity, goes to onSuccess. Any other code sends the server's msg, so
                // code "1002" with msg "x" yields onFail(eventId, "x").
                if (baseEntity.getCode().equals("1000")) {
                    netWorkCallBack.onSuccess(eventId, response);
                    isSuccess = true;
                } else {
                    netWorkCallBack.onFail(eventId, baseEntity.getMsg());
                    isSuccess = false;
                    isReportFailed = true;
                }
            }
        });
    }

    /**
     * post json 网络请求--只对返回自定义结果做处理
     *
     * @param url               请求url
     * @param json              jsonString
     * @param eventId           请求id
     * @param isUseOtherBaseUrl 是否使用基地址以外的host
     * @param netWorkCallBack   请求回调
     */
    public void jsonRequestDismissDialog(String url, Object json, final int eventId, boolean isUseOtherBaseUrl, final NetWorkCallBack netWorkCallBack, final boolean isShowDismiss) {

        // Unlike the overload above, this logs the full request JSON rather than the URL.
        LogUtil.getInstance().e("requestID:" + eventId, "requestJSON:" + GsonUtil.getInstance().ToJsonString(json));

        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, isUseOtherBaseUrl);

        // Same flow as the show-flag jsonRequest, except the flags are set before the caller is
        // notified in onNext.
        novate.rxJson(url, GsonUtil.getInstance().ToJsonString(json), new ResponseCallback<String, ResponseBody>() {
            boolean isSuccess = false;
            boolean isReportFailed = false;

            @Override
            public String onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody.string();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (dialogUtils != null && isShowDismiss) {
                    dialogUtils.showLoadingDialog();
                }

            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);
                if (dialogUtils != null && isShowDismiss) {
                    dialogUtils.dismissLoadingDialog();
                }

                if (!isSuccess && !isReportFailed)
                    netWorkCallBack.onFail(eventId, context.getResources().getString(R.string.net_request_error_currency));
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (dialogUtils != null && isShowDismiss) {
                    dialogUtils.dismissLoadingDialog();
                }

                isSuccess = false;
                isReportFailed = true;
                dealErrorInfo(eventId, netWorkCallBack, e);

            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                if (dialogUtils != null && isShowDismiss) {
                    dialogUtils.dismissLoadingDialog();
                }
                isReportFailed = true;
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, String response) {
                //处理处理成功回调结果
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode().equals("1000")) {
                    isSuccess = true;
                    netWorkCallBack.onSuccess(eventId, response);
                } else {
                    isSuccess = false;
                    isReportFailed = true;
                    netWorkCallBack.onFail(eventId, baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * post json 网络请求--只对返回自定义结果做处理
     *
     * @param url                     请求url
     * @param json                    jsonString
     * @param eventId                 请求id
     * @param isUseOtherBaseUrl       是否使用基地址以外的host
     * @param isUseBaseResponseBean   是否使用基础返回实体
     * @param netWorkCallBack         请求回调
     * @param isShow                  是否显示弹窗
     */
    public void jsonRequest(String url, Object json, final int eventId, boolean isUseOtherBaseUrl, final boolean isUseBaseResponseBean, final NetWorkCallBack netWorkCallBack, final boolean isShow) {

        LogUtil.getInstance().e("requestID:" + eventId, "requestJSON:" + GsonUtil.getInstance().ToJsonString(json));

        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, isUseOtherBaseUrl);

        // Same outcome bookkeeping as the other checked variants. The only difference is that
        // isUseBaseResponseBean decides in onNext whether the body is checked.
        novate.rxJson(url, GsonUtil.getInstance().ToJsonString(json), new ResponseCallback<String, ResponseBody>() {
            boolean isSuccess = false;
            boolean isReportFailed = false;

            @Override
            public String onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody.string();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.showLoadingDialog();
                }
            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                if (!isSuccess && !isReportFailed)
                    netWorkCallBack.onFail(eventId, context.getResources().getString(R.string.net_request_error_currency));
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                isSuccess = false;
                isReportFailed = true;
                dealErrorInfo(eventId, netWorkCallBack, e);

            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }
                isReportFailed = true;
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, String response) {
                //处理处理成功回调结果
                if (isUseBaseResponseBean) {
                    BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                    if (baseEntity.getCode().equals("1000")) {
                        isSuccess = true;
                        netWorkCallBack.onSuccess(eventId, response);
                    } else {
                        isSuccess = false;
                        isReportFailed = true;
                        netWorkCallBack.onFail(eventId, baseEntity.getMsg());
                    }
                } else {
                    // Without the base-entity check, any body that reaches onNext counts as
                    // success, whatever it contains.
                    isSuccess = true;
                    netWorkCallBack.onSuccess(eventId, response);
                }


            }
        });
    }

    /**
     * post json请求  只处理自定义结果
     *
     * @param url
     * @param json
     * @param eventId
     * @param isUseOtherBaseUrl
     * @param netWorkCallBack
     */
    public void jsonRequest(String url, String json, final int eventId, boolean isUseOtherBaseUrl, final NetWorkCallBack netWorkCallBack, final boolean isShow) {

        // The string is logged and sent as given, with no Gson round trip, so it must already be
        // valid JSON text.
        LogUtil.getInstance().e("requestID:" + eventId, "requestJSON:" + json);

        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, isUseOtherBaseUrl);

        novate.rxJson(url, json, new ResponseCallback<String, ResponseBody>() {
            boolean isSuccess = false;
            boolean isReportFailed = false;

            @Override
            public String onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody.string();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.showLoadingDialog();
                }
            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                if (!isSuccess && !isReportFailed)
                    netWorkCallBack.onFail(eventId, context.getResources().getString(R.string.net_request_error_currency));
            }

            // With isShow set, the dialog is closed here, in onCancel and in onCompleted.
            @Override
            public void onError(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }

                isSuccess = false;
                isReportFailed = true;
                dealErrorInfo(eventId, netWorkCallBack, e);

            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                if (dialogUtils != null && isShow) {
                    dialogUtils.dismissLoadingDialog();
                }
                isReportFailed = true;
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, String response) {
                //处理处理成功回调结果
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode().equals("1000")) {
                    isSuccess = true;
                    netWorkCallBack.onSuccess(eventId, response);
                } else {
                    isSuccess = false;
                    isReportFailed = true;
                    netWorkCallBack.onFail(eventId, baseEntity.getMsg());
                }
            }
        });
    }

    /**
     * post json  网络请求
     *
     * @param url               请求url
     * @param json              jsonString
     * @param eventId           请求id
     * @param isUseOtherBaseUrl 是否使用除baseUrl以外的地址
     * @param netWorkCallBack   请求回调
     */
    public void jsonRequest(String url, Object json, final int eventId, boolean isUseOtherBaseUrl, final NetWorkCallBack netWorkCallBack) {

        // Delegates to the Object overload with the loading dialog shown.
        jsonRequest(url, json, eventId, isUseOtherBaseUrl, netWorkCallBack, true);

    }

    /**
     * post json  网络请求
     *
     * @param url 请求url
     * @param eventId           请求id
     * @param isUseOtherBaseUrl 是否使用除baseUrl以外的地址
     * @param netWorkCallBack   请求回调
     */
    public void jsonRequest(String url, Map<String, Object> json, final int eventId, boolean isUseOtherBaseUrl, boolean isNeedEncry, final NetWorkCallBack netWorkCallBack) {

        LogUtil.getInstance().e("requestID:" + eventId, "requestJSON:" + GsonUtil.getInstance().ToJsonString(json));

        PreferencesUtils.putBoolean(context, UrlConstant.isUseBaseUrl, isUseOtherBaseUrl);

        // Also stores the encryption flag in preferences. This is the only method here that writes
        // it, so the value persists for later requests until this runs again.
        PreferencesUtils.putBoolean(context, UrlConstant.isNeedEncrypt, isNeedEncry);

        novate.rxJson(url, GsonUtil.getInstance().ToJsonString(json), new ResponseCallback<Object, ResponseBody>() {

            // Returns the ResponseBody itself, unread, so onSuccess hands the caller a
            // ResponseBody, and reading it is up to the caller.
            @Override
            public Object onHandleResponse(ResponseBody responseBody) throws Exception {
                //处理自定义结果
                return responseBody;
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // No dialog is used by this overload, so the error and cancel paths only notify
                // the caller.
                dealErrorInfo(eventId, netWorkCallBack, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                netWorkCallBack.onCancel();
            }

            @Override
            public void onNext(Object tag, Call call, Object response) {
                //处理处理成功回调结果

                netWorkCallBack.onSuccess(eventId, response);
            }
        });

    }

    /**
     * 文件上传，通过文件的key取到对应的参数，然后进行上传
     *
     * @param url                    请求的url
     * @param filePath               文件的路径
     * @param fileKey                对应的文件的key值
     * @param uploadSignFileCallBack 回调接口
     */
    public void uploadWithFileKey(String url, String filePath, String fileKey, final UploadSignFileCallBack uploadSignFileCallBack) {
        File file = new File(filePath);

        // Wraps the file body so the library reports upload progress, which is passed straight to
        // uploadProgress as an int.
        NovateRequestBody requestBody = Utils.createNovateRequestBody(RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file), new UpLoadCallback() {
            @Override
            public void onProgress(Object tag, int progress, long speed, boolean done) {
                uploadSignFileCallBack.uploadProgress(progress);
            }
        });
        // The part's filename comes from the local file name; for example, /sdcard/a/sign.png is
        // sent as sign.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileKey, file.getName(), requestBody);//第一个参数是上传文件的key
        novate.rxUploadWithPart(url, body, new RxStringCallback() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                dialogUtils.showLoadingDialog();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                dialogUtils.dismissLoadingDialog();
                // The failure text passed on is the exception message.
                uploadSignFileCallBack.uploadFail(e.getMessage());//返回文件上传的结果

            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                dialogUtils.dismissLoadingDialog();
                // Cancellation is reported through uploadFail with a localized cancel text, so
                // that text is the only thing that tells it apart from an error.
                uploadSignFileCallBack.uploadFail(context.getResources().getString(R.string.request_cancel));
            }

            @Override
            public void onNext(Object tag, String response) {
                uploadSignFileCallBack.uploadSuccess(response);//返回文件上传的结果
            }

            @Override
            public void onCompleted(Object tag) {
                super.onCompleted(tag);
                dialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * 文件上传，通过文件的key取到对应的参数，然后进行上传
     *
     * @param url                    请求的url
     * @param filePath               文件的路径
     * @param fileKey                对应的文件的key值
     * @param uploadSignFileCallBack 回调接口
     */
    public void uploadWithFileKey(String url, String paramsKey, Map<String, Object> params, String filePath, String fileKey, final UploadSignFileCallBack uploadSignFileCallBack) {
        File file = new File(filePath);

        NovateRequestBody requestBody = Utils.createNovateRequestBody(RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file), new UpLoadCallback() {
            @Override
            public void onProgress(Object tag, int progress, long speed, boolean done) {
                uploadSignFileCallBack.uploadProgress(progress);
            }
        });

        // Builds the form by hand so a JSON text field can travel with the file. The file part is
        // added first and the params field second.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.addFormDataPart(fileKey, file.getName(), requestBody);

        // The whole params map goes as one JSON string in a single field named paramsKey; for
        // example, {"id":1} is sent under "data".
        builder.addFormDataPart(paramsKey, GsonUtil.getInstance().ToJsonString(params));

        // The two-field multipart form body is sent as the request body.
        RequestBody body = builder.setType(MultipartBody.FORM).build();

        // This upload shows no loading dialog, unlike the single-part version above.
        novate.rxUploadWithBody(url, body, new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                uploadSignFileCallBack.uploadFail(e.getMessage());//返回文件上传的结果
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                uploadSignFileCallBack.uploadFail(context.getResources().getString(R.string.request_cancel));
            }

            @Override
            public void onNext(Object tag, String response) {
                uploadSignFileCallBack.uploadSuccess(response);//返回文件上传的结果
            }
        });
    }


    /**
     * 文件下载
     *
     * @param savePath              文件下载的路径
     * @param fileName              文件的名字
     * @param downloadUrl           文件的下载地址
     * @param downLoadFileCallBack  回调接口
     */
    public void downloadFile(final String savePath, String fileName, String downloadUrl, final DownLoadFileCallBack downLoadFileCallBack){

        // The save directory and file name go to the library's file callback, which hands the
        // saved File to onNext. Every override checks the callback for null, and no dialog is
        // shown.
        novate.rxDownload(downloadUrl, new RxFileCallBack(savePath, fileName) {
            @Override
            public void onNext(Object tag, File file) {
                //下载完成了
                if (downLoadFileCallBack!=null){
                    //返回文件的路径
                    downLoadFileCallBack.downloadSuccess(file.getPath());
                }
            }

            @Override
            public void onProgress(Object tag, float progress, long downloaded, long total) {
                // Scaled by 100 and then truncated by the int cast, so 0.457 becomes 45.
                if (downLoadFileCallBack!=null){
                    //返回下载进度
                    downLoadFileCallBack.downloadProgress((int) (progress*100));
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (downLoadFileCallBack!=null){
                    //返回错误信息
                    downLoadFileCallBack.downloadFail(e.getMessage());
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                // Cancellation reaches the caller as downloadFail with the localized cancel text.
                if (downLoadFileCallBack!=null){
                    //返回取消信息
                    downLoadFileCallBack.downloadFail(context.getResources().getString(R.string.request_cancel));
                }
            }
        });
    }

    /**
     * 处理错误code
     *
     * @param evenId
     * @param netWorkCallBack
     * @param throwable
     */
    private void dealErrorInfo(int evenId, NetWorkCallBack netWorkCallBack, Throwable throwable) {

        // Only the cause is examined for known types. The wrapper's own message is used only in
        // the last branch.
        if (throwable.getCause() instanceof HttpException) {

            // The HTTP status picks the message. For example, 404 gives the not-found text, while
            // 418 has no case and gives the generic text.
            int errorCode = ((HttpException) throwable.getCause()).code();
            switch (errorCode) {
                case NetResponseCodeConfig.REQUEST_TIMEOUT:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_request_time_out));
                    break;
                case NetResponseCodeConfig.INTERNAL_SERVER_ERROR:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_server_error));
                    break;
                case NetResponseCodeConfig.NOT_FOUND:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_not_found));
                    break;
                // A 401 is shown with the params-error text.
                case NetResponseCodeConfig.UNAUTHORIZED:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_params_error));
                    break;
                case NetResponseCodeConfig.BAD_GATEWAY:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_response_invalid));
                    break;
                case NetResponseCodeConfig.GATEWAY_TIMEOUT:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_server_time_out));
                    break;
                // 503 reuses the same server-error text as 500.
                case NetResponseCodeConfig.SERVICE_UNAVAILABLE:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_server_error));
                    break;
                case NetResponseCodeConfig.FORBIDDEN:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_server_refuse));
                    break;
                default:
                    netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_request_error_currency));
                    break;
            }
        } else if (throwable.getCause() instanceof JsonParseException) {//JSON格式错误
            netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_error_json_parse));
        } else if (throwable.getCause() instanceof SocketTimeoutException) {
            // Socket timeouts are also logged before the caller is told.
            LogUtil.getInstance().e("socket", "socket timeout");
            netWorkCallBack.onFail(evenId, context.getResources().getString(R.string.net_error_socket_time_out));
        } else {
            // Any other cause, or none, passes the wrapper's message through unchanged.
            netWorkCallBack.onFail(evenId, throwable.getMessage());
        }

    }


}
