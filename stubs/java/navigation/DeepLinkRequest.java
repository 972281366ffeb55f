// Stand-in for the navigation library's deep link request: hands on to
// androidx.navigation.NavDeepLinkRequest.
package navigation;

import android.content.Intent;

import androidx.navigation.NavDeepLinkRequest;

public final class DeepLinkRequest {
    public final NavDeepLinkRequest request;

    public DeepLinkRequest(Intent intent) {
        request = new NavDeepLinkRequest(intent);
    }
}
