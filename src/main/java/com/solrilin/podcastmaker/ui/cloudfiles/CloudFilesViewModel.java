/*
 * Holds cloud-file browsing state and loads folder contents from Dropbox or Google Drive on
 * background coroutines. loadFiles chooses a coroutine by provider and launches it in
 * viewModelScope on the IO dispatcher, passing it this ViewModel and the folder path. The folders
 * field exposes _folders read-only to observers.
 */
package com.solrilin.podcastmaker.ui.cloudfiles;

import android.app.Application;

import com.solrilin.podcastmaker.management.clouds.CloudFile;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.work.WorkManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.CloudFileStorage;
import unnamed.CloudProvider;
import unnamed.DropBoxFilesCoroutine;
import unnamed.FileStorage;
import unnamed.GoogleDriveFilesCoroutine;

public final class CloudFilesViewModel extends AndroidViewModel {
    public final FileStorage googleDrive;

    public final CloudFileStorage dropBox;

    public final WorkManager workManager;

    /**
     * Starts as null; folders is a read-only StateFlow view of this flow, so collectors see each
     * value assigned here.
     */
    public MutableStateFlow<List<List<CloudFile>>> _folders = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<List<List<CloudFile>>> folders = FlowKt.asStateFlow(_folders);

    public List<CloudFile> selectedFiles = new ArrayList<>();

    public CloudFilesViewModel(Application app, FileStorage googleDrive, CloudFileStorage dropBox, WorkManager workManager) {
        super(app);
        this.googleDrive = googleDrive;
        this.dropBox = dropBox;
        this.workManager = workManager;
        CloudProvider cloudType = CloudProvider.DROPBOX;
    }

    public final void loadFiles(String folderPath, CloudProvider cloudType) {

        // Only DROPBOX selects the Dropbox coroutine; any other provider value, including null,
        // falls through to Google Drive. Both run on Dispatchers.IO and are cancelled along with
        // viewModelScope when the ViewModel is cleared.
        if(cloudType == CloudProvider.DROPBOX) {

            BuildersKt.launch(ViewModelKt.getViewModelScope(this),Dispatchers.getIO(),CoroutineStart.DEFAULT,new DropBoxFilesCoroutine(this,folderPath));
        }else {

            BuildersKt.launch(ViewModelKt.getViewModelScope(this),Dispatchers.getIO(),CoroutineStart.DEFAULT,new GoogleDriveFilesCoroutine(this,folderPath,null));
        }
    }
}
