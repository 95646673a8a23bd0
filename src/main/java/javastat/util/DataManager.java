package javastat.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javastat.eda.QualitativeDataAnalysis;

import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;

/**
 * Conversions and manipulations of the data columns the spreadsheet hands over: arrays are
 * [column][row] unless said otherwise.
 */
public class DataManager {
	// names textToFunctionType and textToOperationType accept (case ignored); a type is the index
	private static final String[] FUNCTIONS = { "eigen analysis", "log", "exp", "sqrt", "abs", "square" };
	private static final String[] OPERATIONS = { "+", "-", "*", "/", "matrix multiplication" };

	public double[] stringToDouble(String[] data) {
		return Arrays.stream(data).mapToDouble(s -> Double.parseDouble(s.trim())).toArray();
	}

	public int[] stringToInteger(String[] data) {
		return Arrays.stream(data).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
	}

	// number of entries equal to label
	public int numberOfClass(String[] data, String label) {
		return (int) Arrays.stream(data).filter(label::equals).count();
	}

	// counts [row category][column category] of the pairs (rowData[i], columnData[i]); categories in
	// order of first appearance, as contingencyTableInfo names them
	public double[][] contingencyTable(String[] rowData, String[] columnData) {
		Hashtable info = contingencyTableInfo(rowData, columnData);
		List<String> rows = Arrays.asList((String[]) info.get("ROW_NAMES")), columns = Arrays.asList((String[]) info.get("COLUMN_NAMES"));
		double[][] table = new double[rows.size()][columns.size()];
		for (int i = 0; i < Math.min(rowData.length, columnData.length); i++)
			table[rows.indexOf(rowData[i])][columns.indexOf(columnData[i])]++;
		return table;
	}

	// "ROW_NAMES" and "COLUMN_NAMES": the categories of the paired entries (the shorter length)
	public Hashtable contingencyTableInfo(String[] rowData, String[] columnData) {
		int n = Math.min(rowData.length, columnData.length);
		QualitativeDataAnalysis qualitativeDataAnalysis = new QualitativeDataAnalysis();
		Hashtable<String, String[]> info = new Hashtable<String, String[]>();
		info.put("ROW_NAMES", qualitativeDataAnalysis.frequencyTable(Arrays.copyOf(rowData, n))[0]);
		info.put("COLUMN_NAMES", qualitativeDataAnalysis.frequencyTable(Arrays.copyOf(columnData, n))[0]);
		return info;
	}

	public double[][] transpose(double[][] data) {
		return MatrixUtils.createRealMatrix(data).transpose().getData();
	}

	public int textToFunctionType(String text) {
		return typeIndex(FUNCTIONS, text);
	}

	public int textToOperationType(String text) {
		return typeIndex(OPERATIONS, text);
	}

	/**
	 * Applies a function type to data: log (natural), exp, sqrt, abs and square entry by entry;
	 * eigen analysis takes a square matrix data[row][column] and returns its eigenvalues (largest
	 * first) in row 0 and below them the matrix whose column j is the eigenvector of eigenvalue j.
	 */
	public double[][] dataManipulation(int functionType, double[][] data) {
		String function = FUNCTIONS[functionType];
		if (function.equals("eigen analysis"))
			return eigenAnalysis(data);
		double[][] result = new double[data.length][];
		for (int i = 0; i < data.length; i++)
			result[i] = Arrays.stream(data[i]).map(x -> switch (function) {
			case "log" -> Math.log(x);
			case "exp" -> Math.exp(x);
			case "sqrt" -> Math.sqrt(x);
			case "abs" -> Math.abs(x);
			default -> x * x; // square
			}).toArray();
		return result;
	}

	/**
	 * Applies an operation type to data1 and data2 entry by entry, or, for matrix multiplication,
	 * returns the matrix product data1 data2 of the arrays as given: for [column][row] arrays of
	 * matrices A and B, dataManipulation(type, B, A) holds the columns of A B.
	 */
	public double[][] dataManipulation(int operationType, double[][] data1, double[][] data2) {
		String operation = OPERATIONS[operationType];
		if (operation.equals("matrix multiplication"))
			return MatrixUtils.createRealMatrix(data1).multiply(MatrixUtils.createRealMatrix(data2)).getData();
		double[][] result = new double[data1.length][];
		for (int i = 0; i < data1.length; i++) {
			result[i] = new double[data1[i].length];
			for (int j = 0; j < data1[i].length; j++)
				result[i][j] = switch (operation) {
				case "+" -> data1[i][j] + data2[i][j];
				case "-" -> data1[i][j] - data2[i][j];
				case "*" -> data1[i][j] * data2[i][j];
				default -> data1[i][j] / data2[i][j];
				};
		}
		return result;
	}

	// half-up rounding to digits decimals; NaN and infinities are kept
	public double roundDigits(double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	public double roundDigits(double value, double digits) {
		return roundDigits(value, (int) digits);
	}

	// indices that sort data ascending (ties keep their order)
	public int[] orderIndex(double[] data) {
		return java.util.stream.IntStream.range(0, data.length).boxed().sorted((i, j) -> Double.compare(data[i], data[j])).mapToInt(i -> i)
				.toArray();
	}

	public double[][] zeroArray(int rows, int columns) {
		return new double[rows][columns];
	}

	private int typeIndex(String[] names, String text) {
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(text))
				return i;
		throw new IllegalArgumentException("Unknown choice: " + text);
	}

	private double[][] eigenAnalysis(double[][] data) {
		EigenDecomposition eigen = new EigenDecomposition(MatrixUtils.createRealMatrix(data));
		if (eigen.hasComplexEigenvalues())
			throw new IllegalArgumentException("The matrix has complex eigenvalues.");
		double[] values = eigen.getRealEigenvalues();
		int[] order = orderIndex(values);
		double[][] result = new double[data.length + 1][data.length];
		for (int j = 0; j < data.length; j++) {
			int k = order[data.length - 1 - j];
			result[0][j] = values[k];
			for (int i = 0; i < data.length; i++)
				result[i + 1][j] = eigen.getEigenvector(k).getEntry(i);
		}
		return result;
	}
}
