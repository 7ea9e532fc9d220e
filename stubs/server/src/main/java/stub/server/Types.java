// Stand-in for the business backend (see StubServer): the column types that the server writes
// into the DataTable JSON it builds, as {DataType code, JavaDataType code} from the DataType name
// of a data object's Column.
package stub.server;

import java.util.Locale;

final class Types {
	private Types() {
	}

	static int[] of(String name) {
		switch (name.toLowerCase(Locale.ROOT)) {
			case "integer": return new int[] {1001, 1};
			case "date":
			case "datetime": return new int[] {1003, 3};
			case "numeric":
			case "double":
			case "float": return new int[] {1005, 4};
			case "binary": return new int[] {1008, 5};
			case "boolean": return new int[] {1009, 6};
			case "long": return new int[] {1010, 7};
			default: return new int[] {1002, 2};
		}
	}
}
