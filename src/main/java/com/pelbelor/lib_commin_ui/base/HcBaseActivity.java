/*
 * Base FragmentActivity with helpers for runtime permissions and for fragment transactions.
 * requestPermission forwards to ActivityCompat with a caller-chosen code, and
 * onRequestPermissionsResult sends code 1 to doSDCardPermission and code 2 to doCameraPermission,
 * empty hooks for subclasses, only when the first result is granted. checkRecordPermission
 * requests storage, camera and audio together under code 100, which the dispatcher passes to its
 * default branch. The fragment helpers each open a transaction on the support fragment manager,
 * tag by simple class name and commit with commitAllowingStateLoss, so they do not throw after
 * state is saved, but the change can be lost if the activity is restored.
 */
package com.pelbelor.lib_commin_ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class HcBaseActivity extends FragmentActivity {

    /**
     * The result comes back through onRequestPermissionsResult with this same requestCode; only 1
     * and 2 reach the hooks below.
     */
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Returns false at the first permission not granted; with no arguments the loop is skipped and
     * it returns true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first entry of grantResults is checked, so with several permissions
                // under one code the hook runs when just the first was granted; an empty array, as
                // from an interrupted request, is ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doSDCardPermission();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doCameraPermission();
                }
                break;
            default:
                break;
        }
    }

    public void doSDCardPermission() {
    }

    public void doCameraPermission() {
    }

    /**
     * 检查录音相关权限
     *
     * @return true 有权限
     */
    protected boolean checkRecordPermission(Activity activity) {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lstPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lstPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                lstPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                lstPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Example: if only CAMERA is missing, the request lists just CAMERA and the method
            // returns false at once; the outcome arrives later through onRequestPermissionsResult
            // with code 100.
            if (lstPermissions.size() != 0) {
                ActivityCompat.requestPermissions(activity, lstPermissions.toArray(new
                        String[lstPermissions.size()]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * 添加 Fragment
     *
     * @param fragment    fragment
     * @param containerId 容器 id
     */
    protected void addFragment(HcBaseFragment fragment, int containerId) {
        // Fails with NullPointerException before any transaction is started.
        checkNotNull(fragment);
        // Tag and back-stack name are both the simple class name, so two instances of one class
        // share a tag, and Back pops this add.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Same as the add above but without addToBackStack, so Back does not undo it; isAdd only
     * selects this overload and is never read.
     */
    protected void addFragment(HcBaseFragment fragment, int containerId, boolean isAdd) {
        checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 替换 Fragment
     *
     * @param fragment    fragment
     * @param containerId 容器 id
     */
    protected void replaceFragment(HcBaseFragment fragment, int containerId) {
        checkNotNull(fragment);
        // replace removes every fragment currently in containerId before adding this one, and the
        // change is not put on the back stack.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 隐藏 Fragment
     *
     * @param fragment fragment
     */
    protected void hideFragment(HcBaseFragment fragment) {
        checkNotNull(fragment);
        // hide and show keep the fragment added and only toggle its view's visibility, so its
        // state survives between calls.
        getSupportFragmentManager().beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 显示 Fragment
     *
     * @param fragment fragment
     */
    protected void showFragment(HcBaseFragment fragment) {
        checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 移除 Fragment
     *
     * @param fragment fragment
     */
    protected void removeFragment(HcBaseFragment fragment) {
        checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Returns its argument unchanged; every caller passes an HcBaseFragment, which must therefore
     * be a Fragment subtype for these calls to compile.
     */
    private Fragment checkNotNull(Fragment fragment) {
        if (fragment == null)
            throw new NullPointerException();
        else
            return fragment;
    }
}
