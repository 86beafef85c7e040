package slideshow.encode;

import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;

import encoder.ExitCallback;

public final class EncodeExitForwarder implements ExitCallback {

    public final CreateVideoService service;

    public EncodeExitForwarder(CreateVideoService service) {
        this.service = service;
    }

    @Override
    public final void onEncodeExit(long executionId, int rc) {
        CreateVideoService.handleEncodeResult(service, rc);
    }
}
