package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's listener (top.zibin.luban 1.1.8), called on the main thread for each file.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
