/*
 * Runs one HTTP request off the UI thread and hands the outcome to a listener on the UI thread.
 * The constructor stores the URL, body, method code and listener; doInBackground picks get, post
 * or delete from the method code, and onPostExecute passes the resulting HttpBaseStats to the
 * listener. Each request method builds its own client through getHttpClient, fills a fresh
 * HttpBaseStats with the status code and body text (or the exception message), and shuts that
 * client's connection manager down before returning.
 */
package com.syvovio.clound.account.baseapi;

import android.os.AsyncTask;
import android.util.Log;

import com.syvovio.clound.account.intf.HttpConfig;
import com.syvovio.clound.account.model.HttpBaseStats;


import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class AsyncHttpTask extends AsyncTask<Void, Void, HttpBaseStats> implements HttpConfig
{

    /**
     * Receives the result in onPostExecute; may be null, in which case the result is dropped.
     */
    private HttpDataProvider.onAsyncTaskListener taskListener;
    private String url;
    /**
     * Request body, sent only for method code 1 (POST).
     */
    private String requestParams;
    /**
     * Set by doInBackground and read again in onPostExecute, so both hooks see the same object.
     */
    private HttpBaseStats baseStats;
    /**
     * Method code: 0 selects GET, 1 POST, 2 DELETE; no other value selects a request.
     */
    private int requestMehod;


    public AsyncHttpTask(String url, String requestParams, int method, HttpDataProvider.onAsyncTaskListener taskListener)
    {
        this.url = url;
        this.requestParams = requestParams;
        this.requestMehod = method;
        this.taskListener = taskListener;

    }


    /**
     * For a method code outside 0–2 no request is made and baseStats keeps its initial null, so
     * the listener is called with null.
     */
    @Override
    protected HttpBaseStats doInBackground(Void... params) {

        // 0 = GET, 1 = POST, 2 = DELETE
        switch (requestMehod)
        {
            case 0:
                baseStats = get(url);
                break;
            case 1:
                baseStats = post(url, requestParams);
                break;
            case 2:
                baseStats = delete(url);
                break;
        }
        return baseStats;
    }

    @Override
    protected void onPostExecute(HttpBaseStats result) {
        if (taskListener != null)
        {
            try
            {
                // Uses the field rather than the result argument; both refer to the object
                // doInBackground returned.
                taskListener.onTaskCallBack(baseStats);
            } catch (Exception e)
            {
                // Exceptions thrown by the listener are only printed, so a failing callback does
                // not crash the UI thread.
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds a plain client with 10000 ms (10 s) connect and socket-read timeouts.
     */
    private DefaultHttpClient getDefaultHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        client.getParams().setParameter("http://203.0.113.10:80/api", AllowAllHostnameVerifier.class);
        return client;
    }


    /**
     * Sends bizson as a UTF-8 JSON body and returns the status code and response text; on any
     * exception the code keeps the initial value of HttpBaseStats and msg holds the exception
     * message, which may be null.
     */
    private HttpBaseStats post(String url, String bizson) {
        DefaultHttpClient client = getHttpClient();
        final HttpBaseStats httpResStats = new HttpBaseStats();
        try
        {
            StringEntity entity = new StringEntity(bizson, "UTF-8");
            // Marks the body as application/json, since the StringEntity alone does not set that
            // type.
            entity.setContentType("application/json");
            HttpPost request = new HttpPost(url);
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            httpResStats.code = response.getStatusLine().getStatusCode();
            httpResStats.msg = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e)
        {
            if (e != null)
            {
                e.printStackTrace();
                httpResStats.msg = e.getMessage();
            }
        } finally
        {
            // Each call creates its own client, so shutting its connection manager down here
            // releases its connections whether the request succeeded or threw.
            client.getConnectionManager().shutdown();
        }

        return httpResStats;
    }


    /**
     * Same result shape as post, with no body; exceptions are not printed here, only their message
     * kept in msg.
     */
    private HttpBaseStats get(String url) {
        DefaultHttpClient client = getHttpClient();
        HttpGet request = null;
        final HttpBaseStats httpResStats = new HttpBaseStats();
        try
        {
            request = new HttpGet(url);
            HttpResponse response = client.execute(request);
            httpResStats.code = response.getStatusLine().getStatusCode();
            httpResStats.msg = EntityUtils.toString(response.getEntity(), "UTF-8");

        } catch (Exception e)
        {
            if (e != null)
            {
                httpResStats.msg = e.getMessage();
            }
        } finally
        {
            client.getConnectionManager().shutdown();
        }

        return httpResStats;
    }


    /**
     * Same result shape as get, using an HTTP DELETE.
     */
    private HttpBaseStats delete(String url) {
        DefaultHttpClient client = getHttpClient();
        HttpDelete request;
        final HttpBaseStats httpResStats = new HttpBaseStats();
        try
        {
            Log.i("ierx", "---delete-----");
            request = new HttpDelete(url);
            HttpResponse response = client.execute(request);
            httpResStats.code = response.getStatusLine().getStatusCode();
            httpResStats.msg = EntityUtils.toString(response.getEntity(), "UTF-8");

        } catch (Exception e)
        {
            if (e != null)
            {
                httpResStats.msg = e.getMessage();
            }
        } finally
        {
            client.getConnectionManager().shutdown();
        }
        return httpResStats;
    }


    /**
     * Like post but with PUT, and the entity gets no application/json content type.
     */
    private HttpBaseStats put(String url, String jsonParsms) {
        DefaultHttpClient client = getHttpClient();
        final HttpBaseStats httpResStats = new HttpBaseStats();
        try
        {

            HttpPut request = new HttpPut(url);
            StringEntity entity = new StringEntity(jsonParsms, "UTF-8");
            request.setEntity(entity);
            HttpResponse response = client.execute(request);
            httpResStats.code = response.getStatusLine().getStatusCode();
            httpResStats.msg = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e)
        {
            if (e != null) httpResStats.msg = e.getMessage();
        } finally
        {
            client.getConnectionManager().shutdown();
        }

        return httpResStats;
    }


    /**
     * Registers http on port 80 with a plain socket factory and https on 443 with the default SSL
     * factory using browser-compatible hostname checks, under a thread-safe connection manager
     * with HTTP/1.1 and UTF-8 content charset.
     */
    private static DefaultHttpClient getHttpClient() {
        try
        {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e)
        {
            // If that setup throws, falls back to a client with default settings so callers still
            // get a usable client.
            return new DefaultHttpClient();
        }
    }
}
