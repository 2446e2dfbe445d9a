/*
 * Both constructors reject a null attribute set and then call loadHtmlText. Any htmlText value
 * then replaces the text the superclass constructor applied from XML. loadHtmlText reads the
 * styleable string, converts it with fromHtml, and always recycles the TypedArray.
 */
package co.solvaza.library.views.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ExtensionsKt;
import unnamed.R;

/**
 * Text view that shows its {@code htmlText} attribute as HTML.
 * */
public final class AppTextView extends AppCompatTextView {
    public AppTextView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        loadHtmlText(context, attributeSet);
    }

    public AppTextView(@NotNull Context context, @NotNull AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        loadHtmlText(context, attributeSet);
    }

    public final void loadHtmlText(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0);
        try {
            String text = a.getString(R.styleable.AppTextView_htmlText);
            // A missing htmlText attribute gives null, which leaves the superclass's plain text as
            // it is.
            if (text != null) {
                setText(ExtensionsKt.fromHtml(text));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if the HTML conversion throws.
            a.recycle();
        }
    }
}
