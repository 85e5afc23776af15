/*
 * Declares six click callbacks for touched elements, each receiving the same j argument.
 */
package app.infowindow;

import d.k.b.c.h.i.j;

public interface TouchCallback {

	public void shareClicked(j m);
	public void editClicked(j m);
	public void imageClicked(j m);
	
	public void deleteClicked(j m);
	public void chartClicked(j m);
	public void imagePickClicked(j m);
}
