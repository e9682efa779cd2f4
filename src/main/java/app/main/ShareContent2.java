/*
 * Carries one share's payload and settings through the handlers, and is built with its Builder.
 * The Builder writes straight into a single instance that build() returns. Calling build twice
 * therefore returns the same object, and setters used after build change content already handed
 * out. Content type, extras and event listener can be set only through the Builder.
 */
package app.main;

import android.graphics.Bitmap;

/**
 * What one share sends, and to which channel.
 */
public class ShareContent2 {
    /**
     * Used when imageUrl is empty: BaseShareHandler saves it to a PNG, and ImageDownloader prefers
     * it over the url.
     */
    private Bitmap image;
    private String hiddenImageUrl;
    /**
     * Either an http url, which is downloaded, or the path of an existing local file.
     */
    private String imageUrl;
    private String qrcodeImageUrl;
    /**
     * An empty value fails LINK and H5 shares; for FILE or AUDIO it must be a path that a
     * FileProvider covers.
     */
    private String targetUrl;
    /**
     * Sent as text together with the link, or as EXTRA_TEXT beside a stream, when it is not empty.
     */
    private String title;
    /**
     * Any non-empty value is handed to the video download.
     */
    private String videoUrl;
    private String text;
    /**
     * Picks the branch in BaseShareHandler and must be non-null there; ALL tries every kind in
     * turn.
     */
    private ShareContentType contentType;
    private ShareExtrasHolder extras;
    private ShareChannel channel;
    private ShareStrategy shareStrategy;
    /**
     * May stay null; download status reports check for null before calling it.
     */
    private ShareEventListener eventListener;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public void setHiddenImageUrl(String hiddenImageUrl) {
        this.hiddenImageUrl = hiddenImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public void setQrcodeImageUrl(String qrcodeImageUrl) {
        this.qrcodeImageUrl = qrcodeImageUrl;
    }

    /**
     * The link of a LINK/H5 share; the local file of a FILE or AUDIO share.
     */
    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ShareContentType getContentType() {
        return contentType;
    }

    public ShareExtrasHolder getExtras() {
        return extras;
    }

    public ShareChannel getChannel() {
        return channel;
    }

    public void setChannel(ShareChannel channel) {
        this.channel = channel;
    }

    public ShareStrategy getShareStrategy() {
        return shareStrategy;
    }

    public void setShareStrategy(ShareStrategy shareStrategy) {
        this.shareStrategy = shareStrategy;
    }

    public ShareEventListener getEventListener() {
        return eventListener;
    }

    public static class Builder {
        /**
         * The only instance this builder fills; each setter returns the builder so calls can be
         * chained.
         */
        private final ShareContent2 content = new ShareContent2();

        public Builder setImage(Bitmap image) {
            content.image = image;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            content.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        public Builder setQrcodeImageUrl(String qrcodeImageUrl) {
            content.qrcodeImageUrl = qrcodeImageUrl;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            content.targetUrl = targetUrl;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            content.videoUrl = videoUrl;
            return this;
        }

        public Builder setContentType(ShareContentType contentType) {
            content.contentType = contentType;
            return this;
        }

        /**
         * The same value as setContentType.
         */
        public Builder setLibContentType(ShareContentType contentType) {
            return setContentType(contentType);
        }

        public Builder setText(String text) {
            content.text = text;
            return this;
        }

        public Builder setExtras(ShareExtrasHolder extras) {
            content.extras = extras;
            return this;
        }

        public Builder setChannel(ShareChannel channel) {
            content.channel = channel;
            return this;
        }

        public Builder setShareStrategy(ShareStrategy shareStrategy) {
            content.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setEventListener(ShareEventListener eventListener) {
            content.eventListener = eventListener;
            return this;
        }

        public ShareContent2 build() {
            return content;
        }
    }
}
