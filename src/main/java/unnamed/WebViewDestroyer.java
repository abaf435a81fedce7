package unnamed;

import android.webkit.WebView;

/**
 * Action that will destroy WebView that is held by WebViewHolder.
 */
public final class WebViewDestroyer implements Runnable {

  public final WebViewHolder owner;
  public final WebView webView;

  public WebViewDestroyer(WebViewHolder owner) {
    this.owner = owner;
    // The WebView is captured now, and run destroys this instance even if the holder changes
    // later.
    this.webView = WebViewHolder.getWebView(owner);
  }

  @Override
  public final void run() {
    webView.destroy();
  }
}
