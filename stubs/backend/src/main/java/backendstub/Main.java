// Part of the backend stand-in for local runs and tests: runs it from the command line.
package backendstub;

import java.nio.file.Path;

/**
 * Runs the backend stand-in until stopped (Ctrl-C):
 * <pre>
 *   mvn -q -f stubs/backend/pom.xml compile exec:java
 * </pre>
 * REST API at http://127.0.0.1:{http.port}/api/, Pusher WebSocket server at
 * ws://127.0.0.1:{ws.port}/app/{pusher.app_key}. Settings: the file named by the first argument
 * (default stubs/backend/backend.properties); departments and counters: seed.json. Verification and
 * reset codes are "mailed" to the log as lines starting with [mail].
 *
 * <p>Operator endpoints, outside /api, each with the header X-Operator-Key: {operator.key}. They
 * answer {data: token} or {message} with 403 (wrong key), 404 (no such token or department) or 422
 * (not allowed from the token's status):
 * <pre>
 *   POST /operator/departments/{id}/call-next[?counter={counterId}]  first waiting token → called
 *   POST /operator/tokens/{id}/call[?counter={counterId}]            this waiting token → called
 *   POST /operator/tokens/{id}/serve       called | recalled → serving
 *   POST /operator/tokens/{id}/complete    serving → completed
 *   POST /operator/tokens/{id}/miss        called | recalled → missed
 *   POST /operator/tokens/{id}/recall      called | missed → recalled
 *   POST /operator/departments/{id}/walk-in                          queue a token for a walk-in visitor
 *   GET  /operator/codes?email={email}     {email, code}: last verification or reset code mailed
 * </pre>
 * Without counter, a call goes to the department's first open counter. Example:
 * {@code curl -X POST -H 'X-Operator-Key: operator-secret' http://127.0.0.1:8000/operator/departments/1/call-next?counter=1}
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        BackendStub stub = BackendStub.start(BackendStub.loadSettings(
                Path.of(args.length > 0 ? args[0] : "stubs/backend/backend.properties")));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("[stub] REST " + stub.baseUrl() + " | WebSocket ws://127.0.0.1:" + stub.wsPort()
                + "/app/" + stub.appKey());
        Thread.currentThread().join();
    }
}
