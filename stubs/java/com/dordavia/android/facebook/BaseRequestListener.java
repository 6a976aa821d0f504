// Stand-in for the Facebook SDK sample's request listener (see AsyncFacebookRunner): subclasses handle
// onComplete. The runner here never fails with an I/O error, so there is no failure to handle.
package com.dordavia.android.facebook;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
