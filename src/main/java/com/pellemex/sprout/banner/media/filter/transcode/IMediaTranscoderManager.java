package com.pellemex.sprout.banner.media.filter.transcode;

import com.pellemex.sprout.banner.media.filter.IMediaFilter;

/**
 * Implementations map a pair of content types to one filter.
 */
public interface IMediaTranscoderManager {
    // returns a transcoder that can transcode media from fromContentType to
    // toContentType.
    // if no transcoder exists null is returned.
    public IMediaFilter getTranscoder(String fromContentType, String toContentType);
}
