package com.solrilin.podcastmaker.ui.cloudfiles;

import android.app.Application;

import com.solrilin.podcastmaker.management.clouds.CloudFile;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidViewModel;
import unnamed.CloudFileStorage;
import unnamed.CloudType;
import unnamed.ColumnIndexes;
import unnamed.ContextUtils;
import unnamed.DropBoxFilesCoroutine;
import unnamed.FileStorage;
import unnamed.GoogleDriveFilesCoroutine;
import unnamed.MutableStateFlow;
import unnamed.StateFlow;
import unnamed.StateFlowKt;
import unnamed.Dispatchers;
import unnamed.WorkManager;

public final class CloudFilesViewModel extends AndroidViewModel {
    public final FileStorage googleDrive;

    public final CloudFileStorage dropBox;

    public final WorkManager workManager;

    /**
     * Starts as null, so observers see null until the first load publishes a list of folder
     * listings.
     */
    public MutableStateFlow<List<List<CloudFile>>> _folders = StateFlowKt.MutableStateFlow(null);
    /**
     * Read-only view for the UI; only this view model writes through _folders.
     */
    public final StateFlow<List<List<CloudFile>>> folders = ContextUtils.asStateFlow(_folders);

    public List<CloudFile> selectedFiles = new ArrayList<>();

    public CloudFilesViewModel(Application app, FileStorage googleDrive, CloudFileStorage dropBox, WorkManager workManager) {
        super(app);
        this.googleDrive = googleDrive;
        this.dropBox = dropBox;
        this.workManager = workManager;
        CloudType cloudType = CloudType.DROPBOX;
    }

    /**
     * Listing runs on the IO dispatcher inside the view model scope, so it is cancelled when the
     * view model is cleared.
     */
    public final void loadFiles(String folderPath, CloudType cloudType) {

        if(cloudType == CloudType.DROPBOX) {

            ContextUtils.launch(ColumnIndexes.getViewModelScope(this),Dispatchers.IO,null,new DropBoxFilesCoroutine(this,folderPath,null),2,null);
        }else {

            ContextUtils.launch(ColumnIndexes.getViewModelScope(this),Dispatchers.IO,null,new GoogleDriveFilesCoroutine(this,folderPath,null),2,null);
        }
    }
}
