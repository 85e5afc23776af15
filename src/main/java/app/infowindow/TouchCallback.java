package app.infowindow;

import d.k.b.c.h.i.j;

/**
 * Six notifications, each receiving the j instance it concerns.
 */
public interface TouchCallback {

	public void onPress(j m);
	public void onRelease(j m);
	public void onCancel(j m);
	
	public void onShow(j m);
	public void onHide(j m);
	public void onDismiss(j m);
}
