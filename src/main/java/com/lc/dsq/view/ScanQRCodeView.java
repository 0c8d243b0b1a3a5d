/*
 * QR scanner view that sizes its scan window from scaled design units. On a decoded result it
 * vibrates, reads the payload as JSON and opens the offline payment screen with the shop id and
 * title, then closes the scan activity.
 */
package com.lc.dsq.view;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;

import com.lc.dsq.BaseApplication;
import com.lc.dsq.R;
import com.lc.dsq.activity.OfflinePayActivity;
import com.lc.dsq.activity.ScanQRCodeActivity;
import com.module.zxing.widget.QRCodeView;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRCodeView extends QRCodeView {

	public ScanQRCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int marginTop() {
		return ScaleScreenHelperFactory.getInstance().getWidthHeight(280);
	}

	@Override
	protected int scanWidth() {
		return ScaleScreenHelperFactory.getInstance().getWidthHeight(540);
	}

	@Override
	protected int scanHeight() {
		return ScaleScreenHelperFactory.getInstance().getWidthHeight(480);
	}

	@Override
	protected int marginColor() {
		return getResources().getColor(R.color.dark700);
	}

	@Override
	protected void onResult(String value) {
		((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
		try {
			// optString yields an empty string for a missing key, so any valid JSON object opens
			// the payment screen, even one without shop_id; type and id are only logged.
			JSONObject object = new JSONObject(value);
			ResultBean result = new ResultBean();
			result.type = object.optString("type");
			result.id = object.optString("id");
			result.shop_id = object.optString("shop_id");
			result.title = object.optString("title");
			Log.e("onResult: ", result.type + result.id);
			getContext().startActivity(new Intent(getContext(), OfflinePayActivity.class)
					.putExtra("shop_id", result.shop_id)
					.putExtra("title", result.title));
		} catch (JSONException e) {
			e.printStackTrace();
			// Text that is not a JSON object lands here, and only a toast is shown.
			UtilToast.show("不是本应用的二维码");
		}
		// Runs on both paths, so the scanner closes after one result whether or not that result
		// was usable.
		BaseApplication.INSTANCE.finishActivity(ScanQRCodeActivity.class);
	}

	public static class ResultBean implements Serializable {
		public String type, id, shop_id, title;
	}
}
