package ads.vast;

import java.util.List;

class MediaFileSelector {
    /**
     * A raw list; a first element that is not a MediaFile makes select throw.
     */
    private final List mediaFiles;

    MediaFileSelector(List mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    // The first candidate, in the order the linear collected them; null when there is none.
    MediaFile select() {
        return mediaFiles.isEmpty() ? null : (MediaFile) mediaFiles.get(0);
    }
}
