package com.za.tavern.tavern.photopicker;

import java.util.List;

/**
 * What a picking session reports: onStart when it opens, then onSuccess with the chosen file
 * paths, onCancel when nothing was chosen or onError when nothing could be read, and onFinish last.
 */
public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
