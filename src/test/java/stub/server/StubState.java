package stub.server;

import java.lang.reflect.Field;
import java.util.Map;

/** What the backend stand-in holds after the app's requests, for tests to check. */
public class StubState {
	/** The fields of the stand-in's work item (OperatorID, NodeKey, State...). */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> workitem(StubServer server, long workitemID) throws Exception {
		Field field = Workflow.class.getDeclaredField("workitems");
		field.setAccessible(true);
		return ((Map<Long, Map<String, Object>>) field.get(server.workflow)).get(workitemID);
	}

	/** The session parameters (JSON text) that the stand-in holds for the client. */
	@SuppressWarnings("unchecked")
	public static String sessionParas(StubServer server, String clientID) throws Exception {
		Field field = Sessions.class.getDeclaredField("sessions");
		field.setAccessible(true);
		return ((Map<String, Sessions.Session>) field.get(server.sessions)).get(clientID).paras;
	}
}
