// Stand-in backend (see StubServer): one HTTP reply.
package stub.server;

import java.nio.charset.StandardCharsets;

public final class Reply {
    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    Reply(int status, String type, String body) {
        this(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
