package app.video.ui;

import android.content.Intent;

import u9fba.u9fba.u9fba.u9fb9.u9fbb.u9fb8;
import u9fba.u9fba.u9fba.u9fb9.u9fbb.u9fb7.u9fb9;

public abstract class BaseVideoActivity extends u9fba.u9fba.u9fba.u9fb9.u9fbb.u9fba_2
		implements u9fba.u9fba.u9fba.u9fb9.u9fbb.u9fb7.u9fba_2
{	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one passed to the error dialog below
		if (requestCode==1) {
			getPlayer().龻("YOUR_API_KEY",this);
		}
	}

	public abstract u9fb9 getPlayer();

	@Override
	public void 龻(u9fb9 defaultPlayer,
			u9fb8 result) {
		
		if (result.龺()) {
	           // The 1 here must match the request code checked in onActivityResult, or the result
	           // is never handled there.
	           result.龻(this, 1).show();
	    }
		
	}
}
