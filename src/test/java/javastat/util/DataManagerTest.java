package javastat.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class DataManagerTest {
	private final DataManager dataManager = new DataManager();

	@Test
	void conversions() {
		assertArrayEquals(new double[] { 1.5, -2 }, dataManager.stringToDouble(new String[] { " 1.5", "-2 " }), 0);
		assertArrayEquals(new int[] { 3, 0 }, dataManager.stringToInteger(new String[] { "3", " 0" }));
		assertThrows(NumberFormatException.class, () -> dataManager.stringToDouble(new String[] { "x" }));
		assertEquals(2, dataManager.numberOfClass(new String[] { "yes", "no", "yes", "Yes" }, "yes"));
		// half up, 3 digits; NaN and infinity (a zero mean in C.V.) stay as they are
		assertEquals(2.346, dataManager.roundDigits(2.3455, 3), 0);
		assertEquals(-1.235, dataManager.roundDigits(-1.2345, 3.0), 0);
		assertEquals(Double.POSITIVE_INFINITY, dataManager.roundDigits(1 / 0.0, 3), 0);
		assertEquals(Double.NaN, dataManager.roundDigits(0 / 0.0, 3), 0);
		// ties keep their order
		assertArrayEquals(new int[] { 1, 3, 0, 2 }, dataManager.orderIndex(new double[] { 5, 1, 7, 1 }));
		assertArrayEquals(new double[][] { { 1, 3 }, { 2, 4 }, { 0, 5 } }, dataManager.transpose(new double[][] { { 1, 2, 0 }, { 3, 4, 5 } }));
	}

	@Test
	void contingencyTable() {
		String[] sex = { "M", "F", "M", "M", "F" }, smoker = { "y", "n", "n", "y", "n" };
		Hashtable info = dataManager.contingencyTableInfo(sex, smoker);
		assertArrayEquals(new String[] { "M", "F" }, (String[]) info.get("ROW_NAMES"));
		assertArrayEquals(new String[] { "y", "n" }, (String[]) info.get("COLUMN_NAMES"));
		assertArrayEquals(new double[][] { { 2, 1 }, { 0, 2 } }, dataManager.contingencyTable(sex, smoker));
	}

	@Test
	void functions() {
		// entry by entry, case ignored
		double[][] columns = { { 1, Math.E }, { -4, 9 } };
		assertArrayEquals(new double[] { 0, 1 }, dataManager.dataManipulation(dataManager.textToFunctionType("Log"), columns)[0], 1e-12);
		assertArrayEquals(new double[] { 4, 9 }, dataManager.dataManipulation(dataManager.textToFunctionType("abs"), columns)[1], 0);
		assertArrayEquals(new double[] { 3 }, dataManager.dataManipulation(dataManager.textToFunctionType("sqrt"), new double[][] { { 9 } })[0], 0);
		assertThrows(IllegalArgumentException.class, () -> dataManager.textToFunctionType("cube"));
	}

	@Test
	void eigenAnalysis() {
		// block [[3, 4], [4, 9]] has trace 12 and determinant 11: eigenvalues 11 and 1, eigenvectors
		// (1, 2) and (2, -1); with the 2 on the diagonal: 11, 2, 1, and columns (0, 1, 2) / sqrt 5,
		// (1, 0, 0), (0, 2, -1) / sqrt 5 (each up to sign)
		double[][] result = dataManager.dataManipulation(dataManager.textToFunctionType("Eigen Analysis"),
				new double[][] { { 2, 0, 0 }, { 0, 3, 4 }, { 0, 4, 9 } });
		assertArrayEquals(new double[] { 11, 2, 1 }, result[0], 1e-12);
		double r = 1 / Math.sqrt(5);
		assertEquals(0, result[1][0], 1e-12);
		assertEquals(r, Math.abs(result[2][0]), 1e-12);
		assertEquals(2 * result[2][0], result[3][0], 1e-12);
		assertEquals(1, Math.abs(result[1][1]), 1e-12);
		assertEquals(-2 * result[3][2], result[2][2], 1e-12);
	}

	@Test
	void operations() {
		// A = [[1, 2], [3, 4]], B = [[5, 6], [7, 8]] as columns; the module passes B's columns first
		// and gets the columns of A B = [[19, 22], [43, 50]]
		double[][] a = { { 1, 3 }, { 2, 4 } }, b = { { 5, 7 }, { 6, 8 } };
		assertArrayEquals(new double[][] { { 19, 43 }, { 22, 50 } },
				dataManager.dataManipulation(dataManager.textToOperationType("matrix multiplication"), b, a));
		assertArrayEquals(new double[][] { { -4, -4 }, { -4, -4 } }, dataManager.dataManipulation(dataManager.textToOperationType("-"), a, b));
		assertArrayEquals(new double[][] { { 0.2, 3.0 / 7 }, { 2.0 / 6, 0.5 } }, dataManager.dataManipulation(dataManager.textToOperationType("/"), a, b));
	}

	@Test
	void statisticalTables() {
		// printed table values: P(Z > 1.96) = 0.0250; t(0.025) = 2.228 on 10 df, 1.960 at infinity;
		// F(0.05; 1, 1) = 161.4; F(0.01; 5 numerator, 10 denominator) = 5.64; chi-square on 10 df:
		// 18.307 with 0.95 to its left, 3.940 with 0.95 to its right
		assertEquals(0.025, BasicStatistics.normalTable[19][6], 0);
		assertEquals(2.228, BasicStatistics.tTable[9][2], 0);
		assertEquals(1.96, BasicStatistics.tTable[29][2], 0);
		assertEquals(161.4, BasicStatistics.fTableFivePercent[0][0], 0.1);
		assertEquals(5.64, BasicStatistics.fTableOnePercent[9][4], 0.005);
		assertEquals(1, BasicStatistics.fTablePointOnePercent[16][16], 0);
		assertEquals(18.307, BasicStatistics.chiSquareTableLeftTail[9][3], 0);
		assertEquals(3.94, BasicStatistics.chiSquareTableRightTail[9][3], 0);
	}
}
