// Stand-in for inlined Kotlin and view binding helpers: hands on to
// androidx.viewbinding.ViewBindings, kotlin.collections.CollectionsKt and androidx.core.os.BundleKt.
package util;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import tuples.ValuePair;

public final class Helpers {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    @SafeVarargs
    public static Bundle bundleOf(ValuePair<String, ?>... pairs) {
        Pair<String, ?>[] converted = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new Pair<>(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(converted);
    }
}
