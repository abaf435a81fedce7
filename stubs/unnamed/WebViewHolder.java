package unnamed;

import android.webkit.WebView;

/** Stand-in for library code: holds a WebView that can be swapped. */
public class WebViewHolder {

  private WebView webView;

  public void setWebView(WebView webView) {
    this.webView = webView;
  }

  public static WebView getWebView(WebViewHolder holder) {
    return holder.webView;
  }
}
