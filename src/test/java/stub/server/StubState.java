package stub.server;

import java.lang.reflect.Field;
import java.util.Collection;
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

	/** The stand-in's work items, in the order they were opened. */
	@SuppressWarnings("unchecked")
	public static Collection<Map<String, Object>> workitems(StubServer server) throws Exception {
		Field field = Workflow.class.getDeclaredField("workitems");
		field.setAccessible(true);
		return ((Map<Long, Map<String, Object>>) field.get(server.workflow)).values();
	}

	/** The delegations that the stand-in keeps (DelegateID, SrcOperatorID, TgtOperatorID, OnUse...). */
	@SuppressWarnings("unchecked")
	public static Collection<Map<String, Object>> delegations(StubServer server) throws Exception {
		Field field = Workflow.class.getDeclaredField("delegations");
		field.setAccessible(true);
		return ((Map<Long, Map<String, Object>>) field.get(server.workflow)).values();
	}

	/** The session parameters (JSON text) that the stand-in holds for the client. */
	@SuppressWarnings("unchecked")
	public static String sessionParas(StubServer server, String clientID) throws Exception {
		Field field = Sessions.class.getDeclaredField("sessions");
		field.setAccessible(true);
		return ((Map<String, Sessions.Session>) field.get(server.sessions)).get(clientID).paras;
	}

	/** The check code that the stand-in drew for the one temporary client that asked for an image. */
	@SuppressWarnings("unchecked")
	public static String checkCode(StubServer server) throws Exception {
		Field field = Sessions.class.getDeclaredField("checkCodes");
		field.setAccessible(true);
		Field codes = CheckCodes.class.getDeclaredField("codes");
		codes.setAccessible(true);
		return ((Map<String, String>) codes.get(field.get(server.sessions))).values().iterator().next();
	}
}
