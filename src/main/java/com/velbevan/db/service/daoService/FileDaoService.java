package com.velbevan.db.service.daoService;

import com.velbevan.db.service.repository.LocalFilePathDbRepository;

/**
 * Files the user saved on the device: remembers where a media item's file was saved, off the main
 * thread, so later opens use the local copy.
 */
public class FileDaoService extends BaseDbService {

    private static final FileDaoService sInstance = new FileDaoService();

    private final LocalFilePathDbRepository mRepository = new LocalFilePathDbRepository();

    public static FileDaoService getInstance() {
        return sInstance;
    }

    public void insertRecentFile(final String filePath, final String mediaId) {
        mDbExecutor.execute(() -> mRepository.insertLocalFile(mediaId, filePath));
    }
}
