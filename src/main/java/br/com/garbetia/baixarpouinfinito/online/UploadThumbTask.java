/*
 * Uploads thumbnail bytes on a background thread. ThumbEncoder turns them into a string, which is
 * posted as the UTF-8 body, with a session token computed over the same string in the c parameter.
 * On success the consumer gets the server's thumbId; server errors go to handleApiError with no
 * retry action.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.billing.google.util.ThumbEncoder;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

class UploadThumbTask extends Thread
{
	final ApiClient api;
	final byte[] data;
	final StringConsumer callback;

	UploadThumbTask(ApiClient _api, byte[] _data, StringConsumer _callback)
	{
		api = _api;
		data = _data;
		callback = _callback;
	}

	@Override
	public void run()
	{
		try
		{
			String thumbStr = ThumbEncoder.encode(data);
			// The token is derived from the same encoded string that is sent as the request body.
			HttpPost request = api.postRequest("store/thumb?c=" + URLEncoder.encode(api.app.getSessionToken("" + thumbStr)));
			request.setEntity(new ByteArrayEntity(thumbStr.getBytes("UTF-8")));
			String response = api.execute2(request, false);
			JSONObject json = new JSONObject(response);
			if(json.optBoolean("success"))
			{
				callback.accept(json.optString("thumbId"));
			}
			else
			{
				JSONObject error = json.optJSONObject("error");
				if(error != null)
					api.handleApiError(error, false, true, null);
			}
		}
		catch(Exception ex)
		{
			api.handleError(ex, false);
		}
	}
}
