// Stand-in backend (see StubServer): short-video upload, for TXUGCPublish. The video storage cloud cannot be had:
// the server issues the upload signature and keeps the uploaded files itself.
package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class VideoRoutes extends Routes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** An upload signature is good for an hour. */
    private static final long SIGNATURE_MILLIS = 3600_000L;

    VideoRoutes() {
        on("Signatureone/signaTureTwo", this::signature);
        on("vod/upload", this::upload);
    }

    /** TCUserMgr.getVodSig: {"data":{"signature":..}}, a new signature kept with its time. */
    private Reply signature(Req q) {
        String signature = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        db().insert("vodSignatures", "id", obj("signature", signature, "time", System.currentTimeMillis()));
        return tc(obj("signature", signature));
    }

    /** Multipart video (+ cover) with a signature this server issued: {"code":0,"fileId","videoURL","coverURL"}. */
    private Reply upload(Req q) throws Exception {
        JsonObject sig = db().first("vodSignatures", "signature", q.get("signature"));
        if (sig == null || System.currentTimeMillis() - sig.get("time").getAsLong() > SIGNATURE_MILLIS) {
            return plain(obj("code", 1001, "message", "签名无效"));
        }
        String video = q.save("video");
        if (video == null) {
            return plain(obj("code", 1002, "message", "没有视频文件"));
        }
        String cover = q.save("cover");
        return plain(obj("code", 0, "message", "success", "fileId", video.substring(video.lastIndexOf('/') + 1),
                "videoURL", q.url(video), "coverURL", cover == null ? "" : q.url(cover)));
    }
}
