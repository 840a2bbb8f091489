package com.pelbelor.dlmall.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.pelbelor.dlmall.AppTestCase;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine screens' test support: opens a screen with the extras its route would carry, and reads
 * what it shows.
 */
public abstract class MineTestCase extends AppTestCase {

    /** Opens a screen as its route would, the extras injected through ARouter's Autowired. */
    protected <T extends Activity> T open(Class<T> screen, Intent extras) {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        return Robolectric.buildActivity(screen, extras == null ? new Intent() : extras).setup().get();
    }

    /** The first view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of one view, by id, in each row a list shows. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(String.valueOf(view.getText()));
            }
        }
        return texts;
    }
}
