/*
 * Either the loaded frame categories or an error message.
 */
package app.listener;

import java.util.ArrayList;

import app.model.DataModel;

/** Result of RemoteDataSource.loadStyles (the frame catalogue), delivered on the main thread. */
public interface StyleLoadListener {
    void onFramesLoaded(ArrayList<DataModel> list);

    void onError(String message);
}
