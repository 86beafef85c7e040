/*
 * Passes the exit code of an FFmpeg run, together with its service, to the static
 * CreateVideoService.handleEncodeResult; the execution id is dropped.
 */
package slideshow.encode;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;

public final class EncodeExitForwarder implements ExecuteCallback {

    public final CreateVideoService service;

    public EncodeExitForwarder(CreateVideoService service) {
        this.service = service;
    }

    @Override
    public final void apply(long executionId, int rc) {
        CreateVideoService.handleEncodeResult(service, rc);
    }
}
