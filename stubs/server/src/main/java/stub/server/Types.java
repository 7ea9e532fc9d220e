// Stand-in for the business backend (see StubServer): the column types that the server writes
// into the DataTable JSON it builds, as {DataType code, JavaDataType code} from the DataType name
// of a data object's Column; the database column type for that name, and the name for the type of
// a query's result column.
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

	/** The H2 column type for a Column's DataType; a Numeric without Scale keeps the scale of its values. */
	static String sql(String name, String precision, String scale) {
		switch (of(name)[1]) {
			case 1: return "INT";
			case 3: return "TIMESTAMP";
			case 4: return scale.isEmpty() ? "DECFLOAT" : "DECIMAL(" + (precision.isEmpty() ? "38" : precision) + ", " + scale + ")";
			case 6: return "BOOLEAN";
			case 7: return "BIGINT";
			default: return "VARCHAR";
		}
	}

	/** The DataType name for the JDBC type of a query's result column. */
	static String name(int jdbcType) {
		switch (jdbcType) {
			case java.sql.Types.INTEGER:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.TINYINT: return "Integer";
			case java.sql.Types.BIGINT: return "Long";
			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
			case java.sql.Types.REAL: return "Numeric";
			case java.sql.Types.DATE:
			case java.sql.Types.TIME:
			case java.sql.Types.TIMESTAMP:
			case java.sql.Types.TIMESTAMP_WITH_TIMEZONE: return "DateTime";
			case java.sql.Types.BOOLEAN: return "Boolean";
			default: return "Varchar";
		}
	}
}
