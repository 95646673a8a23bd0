/*
 * Converts finished javastat analyses and descriptive summaries into statreport frames: either a
 * single table (DefaultReportFrame) or several tabs (TabbedpaneReportFrame). Callers normally go
 * through createReport(Hashtable, Object[]). It reads the ReportType stored under
 * Argument.REPORT_TYPE, casts the first element of the object array to the matching analysis type
 * and passes it to one of the typed createReport overloads. Each overload copies fields from the
 * analysis object into String tables, passing numbers through roundDigits(…, 3). It adds header,
 * footer and hypothesis text through reportData, setHypothesisType and setConclusion. Intermediate
 * arrays and the last frame live in instance fields that each call overwrites, so values from one
 * call stay there until a later call replaces them.
 */
package callabex.util;

import java.util.Hashtable;

import javastat.StatisticalInference;
import javastat.inference.ChisqTest;
import javastat.inference.OneSampInferenceInterface;
import javastat.inference.OneWayANOVA;
import javastat.inference.TwoSampInferenceInterface;
import javastat.inference.nonparametric.RankSumTest;
import javastat.inference.nonparametric.SignRankTest;
import javastat.inference.onesample.OneSampMeanTTest;
import javastat.inference.onesample.OneSampMeanZTest;
import javastat.inference.onesample.OneSampProp;
import javastat.inference.twosamples.MatchedSampMeansTTest;
import javastat.inference.twosamples.MatchedSampMeansZTest;
import javastat.inference.twosamples.TwoSampMeansTTest;
import javastat.inference.twosamples.TwoSampMeansZTest;
import javastat.inference.twosamples.TwoSampProps;
import javastat.multivariate.DiscriminantAnalysis;
import javastat.multivariate.PCA;
import javastat.regression.glm.GLMTemplate;
import javastat.regression.lm.LinearRegression;
import javastat.regression.nonparametric.PSplineRegression;
import javastat.survival.KaplanMeierEstimate;
import javastat.survival.SurvivalTwoSampTestsInterface;
import javastat.survival.inference.LogRankTest;
import javastat.survival.inference.WilcoxonTest;
import javastat.survival.regression.CoxRegression;
import javastat.util.BasicStatistics;

import org.jfree.report.JFreeReportBoot;

import statreport.ReportFrame;
import statreport.gui.DefaultReportFrame;
import statreport.gui.TabbedpaneReportFrame;

/**
 * Declares no constructor of its own. Every report method is an overload of createReport, told
 * apart only by parameter types, so changing a parameter type can change which overload the
 * dispatcher's casts select.
 */
public class ReportFactory extends AbstractReportFactory {
	/**
	 * Public and overwritten by nearly every overload. The one-way ANOVA path returns its frame
	 * without setting this field, so only a caller going through the dispatcher sees that frame
	 * here.
	 */
	public ReportFrame reportFrame;
	/**
	 * Fully qualified javastat helper used for roundDigits on almost every printed number and for
	 * orderIndex in the Kaplan-Meier report. The one instance is reused across calls.
	 */
	private javastat.util.DataManager dataManager = new javastat.util.DataManager();
	/**
	 * Recreated at the start of the two-sample, quantitative, qualitative and statistical-table
	 * reports. Only the two-sample report calls methods on this field, to get the mean of each raw
	 * sample.
	 */
	private BasicStatistics basicStatistics;
	/**
	 * A second PCA built in the PCA report from the same covChoice and data. Only its variance(…)
	 * result is used, as the denominator of the proportion columns.
	 */
	private PCA pcaAll;

	/**
	 * reportValues is paired position by position with outputItems. reportData reads one value per
	 * item, so the same branch must set both.
	 */
	private String[] reportValues; //store report data
	private String[][] reportData; //store report data
	private String[] outputItems; //store items
	private String outputHeader;
	private String outputFooter;
	/**
	 * Either "*" or empty. It is reset before each coefficient row, so a mark never carries over
	 * to the next row.
	 */
	private String significanceMark;
	private String[][] firstTabData; //store data for the first tab
	private String[][] secondTabData; //store data for the second tab
	private String[][] thirdTabData; //store data for the third tab
	private String[][] fourthTabData; //store data for the fourth tab

	private double[] kMEstimate; //Kaplan-Meier estimator
	private int[] orderIndex; // sorted index of time

	private double varianceSum; // sum of the variances
	private double cumulVariance; //cumulative variance

	private DiscriminantAnalysis trainingDataAnalysis; // for training data

	private double[][] data; // observations data

	/**
	 * Indexed [column][0 or 1][class]. Slice 0 holds the class upper limits and slice 1 the
	 * counts, as the quantitative report reads them.
	 */
	private double[][][] frequencyTable; // frequency table
	private double[][] fiveNumberSummaryTable; // five number summary table (minimum, Q1, Q2, Q3, and maximum)
	private double cumulativeFrequency; // cumulative frequency
	/**
	 * One entry per analysed column or data set, used as the divisor for relative frequencies.
	 */
	private int[] sampleSize; // size of the sample
	private double[] meanVector; // means vector
	private double[] varianceVector; // variance vector
	private double[][] counts; // counts
	private String[] category; // category

	/**
	 * These table fields only receive references to the static arrays on BasicStatistics. The
	 * statistical-table report reads them and writes nothing back into them.
	 */
	private double[][] normalTable; // Standard normal table
	private double[][] tTable; // T table
	private double[][] fTableTenPercent; // F table 10%
	private double[][] fTableFivePercent; // F table 5%
	private double[][] fTableOnePercent; // F table 1%
	private double[][] fTablePointOnePercent; // F table 0.1%
	private double[][] chiSquareTableLeftTail; // Chi-square table Left Tail 99.5%, 99%, 97.5%, 95%, 90%, 75%
	private double[][] chiSquareTableRightTail; // Chi-square table Right Tail

	// A general report data generator
	public String[][] reportData(String[] items, String[] values) {
		// Builds a two-column table with a header row ("" and "Value") and one row per item, so n
		// items give n + 1 rows. Values are matched by index: a values array shorter than items
		// throws ArrayIndexOutOfBoundsException, and extra values are ignored. For example, items
		// {"n", "Mean"} with values {"12", "3.5"} yield the rows ["", "Value"], ["n", "12"],
		// ["Mean", "3.5"].
		String[][] inputData = new String[items.length + 1][2];

		inputData[0][0] = "";
		inputData[0][1] = "Value";
		for (int i = 0; i < items.length; i++) {
			inputData[i + 1][0] = items[i];
			inputData[i + 1][1] = values[i];
		}

		return inputData;
	}
	
	// report generator for all inferences/tests
	public ReportFrame createReport(Hashtable optionTable, Object[] inferenceObject) {
		// The option table must hold a ReportType under Argument.REPORT_TYPE, plus whatever extra
		// key the chosen case reads. Only inferenceObject[0] is ever used. An object of the wrong
		// type fails with ClassCastException at the cast here, not later.
		ReportType reportType = (ReportType) optionTable.get(Argument.REPORT_TYPE);

		// Switching on a null reportType throws NullPointerException, so a missing REPORT_TYPE
		// entry fails at this point.
		switch (reportType) {
		case ONE_SAMPLE_INFERENCE:
			reportFrame = createReport((String) optionTable.get(Argument.OPTION), (OneSampInferenceInterface) inferenceObject[0]);
			break;
		case TWO_SAMPLE_INFERENCE:
			reportFrame = createReport((String) optionTable.get(Argument.OPTION), (TwoSampInferenceInterface) inferenceObject[0]);
			break;
		case STATISTICAL_INFERENCE:
			// The Double is unboxed into the double alpha parameter, which selects the
			// ANOVA/chi-square overload. A missing ALPHA entry throws NullPointerException during
			// unboxing.
			reportFrame = createReport((Double) optionTable.get(Argument.ALPHA), (StatisticalInference) inferenceObject[0]);
			break;
		case TWO_SAMPLE_SURVIVAL_TEST:
			reportFrame = createReport((Double) optionTable.get(Argument.ALPHA), (SurvivalTwoSampTestsInterface) inferenceObject[0]);
			break;
		case LINEAR_REGRESSION:
			reportFrame = createReport((LinearRegression) inferenceObject[0]);
			break;
		case GLM:
			reportFrame = createReport((String) optionTable.get(Argument.OPTION), (GLMTemplate) inferenceObject[0]);
			break;
		case PSPLINE_REGRESSION:
			reportFrame = createReport((PSplineRegression) inferenceObject[0]);
			break;
		case COX_REGRESSION:
			reportFrame = createReport((CoxRegression) inferenceObject[0]);
			break;
		case KAPLAN_MEIER_ESTIMATE:
			reportFrame = createReport((KaplanMeierEstimate) inferenceObject[0]);
			break;
		case PRINCIPAL_COMPONENT_ANALYSIS:
			reportFrame = createReport((PCA) inferenceObject[0]);
			break;
		case DISCRIMINANT_ANALYSIS:
			reportFrame = createReport((DiscriminantAnalysis) inferenceObject[0]);
			break;
		case QUANTITATIVE_DATA_ANALYSIS:
			// The Integer is unboxed into the int parameter, so a missing NUMBER_OF_CLASS entry
			// throws NullPointerException here.
			reportFrame = createReport((Integer) optionTable.get(Argument.NUMBER_OF_CLASS),(String[]) optionTable.get(Argument.SELECTED_COLUMNS),
					(Hashtable) inferenceObject[0]);
			break;
		case QUALITATIVE_DATA_ANALYSIS:
			// Goes through the one-argument Hashtable overload, which makes up data-set names
			// before delegating.
			reportFrame = createReport((Hashtable) inferenceObject[0]);
			break;
		case STATISTICAL_TABLE:
			reportFrame = createReport((String) optionTable.get(Argument.OPTION));
			break;
		case GENERAL:
			reportFrame = createReport((String) optionTable.get(Argument.TITLE), (String) optionTable.get(Argument.HEADER), (String[][]) inferenceObject[0]);
			break;
		// Any other ReportType constant falls through to a plain table with the default title, so
		// the first object must then be a String[][].
		default:
			reportFrame = createReport((String[][]) inferenceObject[0]);
		}
		return reportFrame;
	}

	// report generator for one sample inferences
	public DefaultReportFrame createReport(String inferenceMethod, OneSampInferenceInterface oneSampInference) {
		// Boots the JFreeReport engine. Every frame-building overload starts this way, so each one
		// works when called directly instead of through the dispatcher.
		JFreeReportBoot.getInstance().start();
		// The branch is chosen by a case-insensitive match on the method name, and the cast inside
		// each branch must fit that name. For example, "t test" requires a OneSampMeanTTest.
		if (inferenceMethod.equalsIgnoreCase("T Interval")) {
			//one sample mean T-estimation interpretation
			OneSampMeanTTest oneSampMeanTTest = (OneSampMeanTTest) oneSampInference;
			// Interval rows are: size, estimate, standard error, confidence level, and the
			// interval as "[low,high]". The level is 1 minus the rounded alpha, so an alpha of
			// 0.05 prints as a confidence of 0.95.
			reportValues = new String[] { Integer.toString(oneSampMeanTTest.data.length),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits(oneSampMeanTTest.alpha, 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(oneSampMeanTTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(oneSampMeanTTest.confidenceInterval[1], 3))).append("]").toString()
					};
			outputItems = StatReportData.oneSampMeanEstimationItems;
			outputHeader = StatReportData.oneSampMeanTEstimationHeader;

		}

		else if (inferenceMethod.equalsIgnoreCase("T Test")) {
			//one sample mean T-test interpretation
			OneSampMeanTTest oneSampMeanTTest = (OneSampMeanTTest) oneSampInference;
			// Test rows end with the null hypothesis and the decision. The hypothesis puts the
			// complement of side after "u": side "greater" gives "Ho: u<=" followed by u0. The
			// decision compares the unrounded pValue and alpha, so a printed p-value can look
			// equal to alpha while the decision reads "fail to reject Ho".
			reportValues = new String[] { Integer.toString(oneSampMeanTTest.data.length),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.pointEstimateSE, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.testStatistic, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.pValue, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanTTest.alpha, 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(oneSampMeanTTest.side)).append(oneSampMeanTTest.u0).toString(),
					setConclusion(oneSampMeanTTest.pValue, oneSampMeanTTest.alpha) };
			outputItems = StatReportData.oneSampMeanTestItems;
			outputHeader = StatReportData.oneSampMeanTTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Z Interval")) {
			//one sample mean Z-estimation interpretation
			OneSampMeanZTest oneSampMeanZTest = (OneSampMeanZTest) oneSampInference;
			// Same layout and item list as the T interval. Only the header differs, marking it as
			// a Z interval.
			reportValues = new String[] { Integer.toString(oneSampMeanZTest.data.length),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits(oneSampMeanZTest.alpha, 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(oneSampMeanZTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(oneSampMeanZTest.confidenceInterval[1], 3))).append("]").toString()
					};
			outputItems = StatReportData.oneSampMeanEstimationItems;
			outputHeader = StatReportData.oneSampMeanZEstimationHeader;

		}

		else if (inferenceMethod.equalsIgnoreCase("Z Test")) {
			//one sample mean Z-test interpretation
			OneSampMeanZTest oneSampMeanZTest = (OneSampMeanZTest) oneSampInference;
			// Shares the T test's item list, so both value arrays must stay eight entries long and
			// in the same order.
			reportValues = new String[] { Integer.toString(oneSampMeanZTest.data.length),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.pointEstimateSE, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.testStatistic, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.pValue, 3)),
					Double.toString(dataManager.roundDigits(oneSampMeanZTest.alpha, 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(oneSampMeanZTest.side)).append(oneSampMeanZTest.u0).toString(),
					setConclusion(oneSampMeanZTest.pValue, oneSampMeanZTest.alpha) };
			outputItems = StatReportData.oneSampMeanTestItems;
			outputHeader = StatReportData.oneSampMeanZTestHeader;

		}

		else if (inferenceMethod.equalsIgnoreCase("Median Test")) {
			//one sample median test interpretation
			SignRankTest signRankTest = (SignRankTest) oneSampInference;
			// Samples of 30 or fewer observations include tAlpha as an extra second row and use
			// item list A (seven values). Larger samples drop that row and use list B (six
			// values). For example, 25 observations take this branch and 31 take the other.
			if (signRankTest.data.length <= 30) {
				reportValues = new String[] { Integer.toString(signRankTest.data.length),
						Double.toString(dataManager.roundDigits(signRankTest.tAlpha, 3)),
						Double.toString(dataManager.roundDigits(signRankTest.testStatistic, 3)),
						Double.toString(dataManager.roundDigits(signRankTest.pValue, 3)),
						Double.toString(dataManager.roundDigits(signRankTest.alpha, 3)),
						new StringBuffer("Ho: M").append(setHypothesisType(signRankTest.side)).append(signRankTest.med).toString(),
						setConclusion(signRankTest.pValue, signRankTest.alpha) };
				outputItems = StatReportData.signRankTestItemA;
			} else {
				reportValues = new String[] { Integer.toString(signRankTest.data.length),
						Double.toString(dataManager.roundDigits(signRankTest.testStatistic, 3)),
						Double.toString(dataManager.roundDigits(signRankTest.pValue, 3)),
						Double.toString(dataManager.roundDigits(signRankTest.alpha, 3)),
						new StringBuffer("Ho: M").append(setHypothesisType(signRankTest.side)).append(signRankTest.med).toString(),
						setConclusion(signRankTest.pValue, signRankTest.alpha) };
				outputItems = StatReportData.signRankTestItemB;
			}
			outputHeader = StatReportData.signRankTestHeader;
		}

		else if (inferenceMethod.equalsIgnoreCase("Proportion Estimation")) {
			//one sample proportion estimation interpretation
			OneSampProp oneSampProp = (OneSampProp) oneSampInference;
			// Sample size and count go through Double.toString without rounding, so a size of 40
			// prints as 40.0.
			reportValues = new String[] { Double.toString(oneSampProp.sampleSize), Double.toString(oneSampProp.count),
					Double.toString(dataManager.roundDigits(oneSampProp.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampProp.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits(oneSampProp.alpha, 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(oneSampProp.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(oneSampProp.confidenceInterval[1], 3))).append("]").toString()
					};
			outputItems = StatReportData.oneSampPropEstimationItems;
			outputHeader = StatReportData.oneSampPropEstimationHeader;
		}

		else if (inferenceMethod.equalsIgnoreCase("Proportion Test")) {
			//one sample proportion test interpretation
			OneSampProp oneSampProp = (OneSampProp) oneSampInference;
			// Unlike the estimation branch, the standard error shown is proportionSEH0 rather than
			// pointEstimateSE. The hypothesis reads "Ho: p" plus the relation and p0.
			reportValues = new String[] { Double.toString(oneSampProp.sampleSize), Double.toString(oneSampProp.count),
					Double.toString(dataManager.roundDigits(oneSampProp.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(oneSampProp.proportionSEH0, 3)),
					Double.toString(dataManager.roundDigits(oneSampProp.testStatistic, 3)),
					Double.toString(dataManager.roundDigits(oneSampProp.pValue, 3)), Double.toString(dataManager.roundDigits(oneSampProp.alpha, 3)),
					new StringBuffer("Ho: p").append(setHypothesisType(oneSampProp.side)).append(oneSampProp.p0).toString(),
					setConclusion(oneSampProp.pValue, oneSampProp.alpha) };
			outputItems = StatReportData.oneSampPropTestItems;
			outputHeader = StatReportData.oneSampPropTestHeader;

		}

		// Frames the chosen items and values with a three-newline footer. If no name matched, the
		// fields still hold the previous call's items, values and header. On a fresh instance
		// outputItems is null, and reportData throws NullPointerException.
		reportFrame = new DefaultReportFrame("JavaCallaBex-One-Sample Inference", outputHeader, "\n\n\n", reportData(outputItems, reportValues));
		return (DefaultReportFrame) reportFrame;
	}
	
	// report generator for two samples inferences
	public DefaultReportFrame createReport(String inferenceMethod, TwoSampInferenceInterface twoSampInference) {
		// A fresh BasicStatistics each call. It supplies the two sample means, computed here from
		// the raw data arrays rather than read from the test object.
		basicStatistics = new BasicStatistics();
		JFreeReportBoot.getInstance().start();

		if (inferenceMethod.equalsIgnoreCase("T Interval")) {
			//two sample means T-estimation interpretation
			TwoSampMeansTTest twoSampMeansTTest = (TwoSampMeansTTest) twoSampInference;
			// Estimation rows, eight values matching twoSampMeansEstimationItems: both sizes, both
			// sample means, the difference estimate and its standard error, the confidence level
			// and the interval.
			reportValues = new String[] { Integer.toString(twoSampMeansTTest.data1.length),
					Integer.toString(twoSampMeansTTest.data2.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(twoSampMeansTTest.data1), 3))),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(twoSampMeansTTest.data2), 3))),
					Double.toString(dataManager.roundDigits(twoSampMeansTTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansTTest.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits((twoSampMeansTTest.alpha), 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(twoSampMeansTTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(twoSampMeansTTest.confidenceInterval[1], 3))).append("]").toString() };
			outputItems = StatReportData.twoSampMeansEstimationItems;
			outputHeader = StatReportData.twoSampMeansTEstimationHeader;

		}

		else if (inferenceMethod.equalsIgnoreCase("T Test")) {
			//two sample means T-test interpretation
			TwoSampMeansTTest twoSampMeansTTest = (TwoSampMeansTTest) twoSampInference;
			// Test rows add the statistic, p-value and alpha, then the hypothesis on the
			// difference with u12 as the hypothesised value. For example, side "less" gives "Ho:
			// u>=" followed by u12.
			reportValues = new String[] { Integer.toString(twoSampMeansTTest.data1.length),
					Integer.toString(twoSampMeansTTest.data2.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(twoSampMeansTTest.data1), 3))),
					Double.toString(dataManager.roundDigits((basicStatistics.mean(twoSampMeansTTest.data2)), 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansTTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansTTest.pointEstimateSE, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansTTest.testStatistic, 3)), Double.toString(dataManager.roundDigits((twoSampMeansTTest.pValue), 3)),
					Double.toString(dataManager.roundDigits((twoSampMeansTTest.alpha), 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(twoSampMeansTTest.side)).append(twoSampMeansTTest.u12).toString(),
					setConclusion(twoSampMeansTTest.pValue, twoSampMeansTTest.alpha) };
			outputItems = StatReportData.twoSampMeansTestItems;
			outputHeader = StatReportData.twoSampMeansTTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Z Interval")) {
			//two sample means Z-estimation interpretation
			TwoSampMeansZTest twoSampMeansZTest = (TwoSampMeansZTest) twoSampInference;
			reportValues = new String[] { Integer.toString(twoSampMeansZTest.data1.length),
					Integer.toString(twoSampMeansZTest.data2.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(twoSampMeansZTest.data1), 3))),
					Double.toString(dataManager.roundDigits((basicStatistics.mean(twoSampMeansZTest.data2)), 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansZTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansZTest.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits((twoSampMeansZTest.alpha), 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(twoSampMeansZTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(twoSampMeansZTest.confidenceInterval[1], 3))).append("]").toString() };
			outputItems = StatReportData.twoSampMeansEstimationItems;
			outputHeader = StatReportData.twoSampMeansZEstimationHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Z Test")) {
			//two sample means Z-test interpretation
			TwoSampMeansZTest twoSampMeansZTest = (TwoSampMeansZTest) twoSampInference;
			reportValues = new String[] { Integer.toString(twoSampMeansZTest.data1.length),
					Integer.toString(twoSampMeansZTest.data2.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(twoSampMeansZTest.data1), 3))),
					Double.toString(dataManager.roundDigits((basicStatistics.mean(twoSampMeansZTest.data2)), 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansZTest.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansZTest.pointEstimateSE, 3)),
					Double.toString(dataManager.roundDigits(twoSampMeansZTest.testStatistic, 3)), Double.toString(dataManager.roundDigits((twoSampMeansZTest.pValue), 3)),
					Double.toString(dataManager.roundDigits((twoSampMeansZTest.alpha), 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(twoSampMeansZTest.side)).append(twoSampMeansZTest.u12).toString(),
					setConclusion(twoSampMeansZTest.pValue, twoSampMeansZTest.alpha) };
			outputItems = StatReportData.twoSampMeansTestItems;
			outputHeader = StatReportData.twoSampMeansZTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Paired T Interval")) {
			//matched sample means T-estimation interpretation
			MatchedSampMeansTTest matchedSampMeansTTest = (MatchedSampMeansTTest) twoSampInference;
			// Paired reports print a single size, data.length, instead of two. They then show the
			// means of data1 and data2 and the mean difference with its standard error.
			reportValues = new String[] { Integer.toString(matchedSampMeansTTest.data.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansTTest.data1), 3))),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansTTest.data2), 3))),
					Double.toString(dataManager.roundDigits(matchedSampMeansTTest.meanDifference, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansTTest.meanDifferenceSE, 3)),
					Double.toString(1 - (dataManager.roundDigits((matchedSampMeansTTest.alpha), 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(matchedSampMeansTTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(matchedSampMeansTTest.confidenceInterval[1], 3))).append("]").toString() };
			outputItems = StatReportData.matchedSampMeansEstimationItems;
			outputHeader = StatReportData.matchedSampMeansTEstimationHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Paired T Test")) {
			//matched sample means T-test interpretation
			MatchedSampMeansTTest matchedSampMeansTTest = (MatchedSampMeansTTest) twoSampInference;
			reportValues = new String[] { Integer.toString(matchedSampMeansTTest.data.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansTTest.data1), 3))),
					Double.toString(dataManager.roundDigits((basicStatistics.mean(matchedSampMeansTTest.data2)), 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansTTest.meanDifference, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansTTest.meanDifferenceSE, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansTTest.testStatistic, 3)),
					Double.toString(dataManager.roundDigits((matchedSampMeansTTest.pValue), 3)),
					Double.toString(dataManager.roundDigits((matchedSampMeansTTest.alpha), 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(matchedSampMeansTTest.side)).append(matchedSampMeansTTest.u12).toString(),
					setConclusion(matchedSampMeansTTest.pValue, matchedSampMeansTTest.alpha) };
			outputItems = StatReportData.matchedSampMeansTestItems;
			outputHeader = StatReportData.matchedSampMeansTTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Paired Z Interval")) {
			//matched sample means Z-estimation interpretation
			MatchedSampMeansZTest matchedSampMeansZTest = (MatchedSampMeansZTest) twoSampInference;
			reportValues = new String[] { Integer.toString(matchedSampMeansZTest.data.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansZTest.data1), 3))),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansZTest.data2), 3))),
					Double.toString(dataManager.roundDigits(matchedSampMeansZTest.meanDifference, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansZTest.meanDifferenceSE, 3)),
					Double.toString(1 - (dataManager.roundDigits((matchedSampMeansZTest.alpha), 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(matchedSampMeansZTest.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(matchedSampMeansZTest.confidenceInterval[1], 3))).append("]").toString() };
			outputItems = StatReportData.matchedSampMeansEstimationItems;
			outputHeader = StatReportData.matchedSampMeansZEstimationHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Paired Z Test")) {
			//matched sample means Z-test interpretation
			MatchedSampMeansZTest matchedSampMeansZTest = (MatchedSampMeansZTest) twoSampInference;
			reportValues = new String[] { Integer.toString(matchedSampMeansZTest.data.length),
					Double.toString((dataManager.roundDigits(basicStatistics.mean(matchedSampMeansZTest.data1), 3))),
					Double.toString(dataManager.roundDigits((basicStatistics.mean(matchedSampMeansZTest.data2)), 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansZTest.meanDifference, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansZTest.meanDifferenceSE, 3)),
					Double.toString(dataManager.roundDigits(matchedSampMeansZTest.testStatistic, 3)),
					Double.toString(dataManager.roundDigits((matchedSampMeansZTest.pValue), 3)),
					Double.toString(dataManager.roundDigits((matchedSampMeansZTest.alpha), 3)),
					new StringBuffer("Ho: u").append(setHypothesisType(matchedSampMeansZTest.side)).append(matchedSampMeansZTest.u12).toString(),
					setConclusion(matchedSampMeansZTest.pValue, matchedSampMeansZTest.alpha) };
			outputItems = StatReportData.matchedSampMeansTestItems;
			outputHeader = StatReportData.matchedSampMeansZTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Median Test")) {
			//two sample median test interpretation
			RankSumTest rankSumTest = (RankSumTest) twoSampInference;
			// Only the first sample's size chooses the layout, whatever the size of data2. Ten or
			// fewer observations in data1 add the wAlpha row (list A, eight values); otherwise
			// list B with seven values is used. The hypothesis reads "Ho: M1" plus the relation
			// and "M2".
			if (rankSumTest.data1.length <= 10) {
				reportValues = new String[] { Integer.toString(rankSumTest.data1.length), Integer.toString(rankSumTest.data2.length),
						Double.toString(dataManager.roundDigits(rankSumTest.wAlpha, 3)), Double.toString(dataManager.roundDigits(rankSumTest.testStatistic, 3)),
						Double.toString(dataManager.roundDigits(rankSumTest.pValue, 3)), Double.toString(dataManager.roundDigits(rankSumTest.alpha, 3)),
						new StringBuffer("Ho: M1").append(setHypothesisType(rankSumTest.side)).append("M2").toString(),
						setConclusion(rankSumTest.pValue, rankSumTest.alpha) };
				outputItems = StatReportData.rankSumTestItemA;
			} else {
				reportValues = new String[] { Integer.toString(rankSumTest.data1.length), Integer.toString(rankSumTest.data2.length),
						Double.toString(dataManager.roundDigits(rankSumTest.testStatistic, 3)), Double.toString(dataManager.roundDigits(rankSumTest.pValue, 3)),
						Double.toString(dataManager.roundDigits(rankSumTest.alpha, 3)), new StringBuffer("Ho: M1").append(setHypothesisType(rankSumTest.side)).append("M2").toString(),
						setConclusion(rankSumTest.pValue, rankSumTest.alpha) };
				outputItems = StatReportData.rankSumTestItemB;
			}
			outputHeader = StatReportData.rankSumTestHeader;

		} else if (inferenceMethod.equalsIgnoreCase("Proportion Estimation")) {
			//two sample proportions estimation interpretation
			TwoSampProps twoSampProps = (TwoSampProps) twoSampInference;
			// Each sample proportion is printed as count divided by sample size, e.g. 12 of 40
			// gives 0.3. These are followed by the estimated difference, its standard error, the
			// level and the interval.
			reportValues = new String[] { Double.toString(twoSampProps.sampleSize1), Double.toString(twoSampProps.sampleSize2),
					Double.toString(dataManager.roundDigits((twoSampProps.count1 / twoSampProps.sampleSize1), 3)),
					Double.toString(dataManager.roundDigits((twoSampProps.count2 / twoSampProps.sampleSize2), 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.pointEstimateSE, 3)),
					Double.toString(1 - (dataManager.roundDigits((twoSampProps.alpha), 3))),
					new StringBuffer("[").append(Double.toString(dataManager.roundDigits(twoSampProps.confidenceInterval[0], 3))).append(",")
							.append(Double.toString(dataManager.roundDigits(twoSampProps.confidenceInterval[1], 3))).append("]").toString() };
			outputItems = StatReportData.twoSampPropsEstimationItems;
			outputHeader = StatReportData.twoSampPropsEstimationHeader;
		} else if (inferenceMethod.equalsIgnoreCase("Proportion Test")) {
			//two sample proportions test interpretation
			TwoSampProps twoSampProps = (TwoSampProps) twoSampInference;
			// The test uses proportionDifferenceSEH0 and writes the hypothesis as "Ho: p1-p2" plus
			// the relation and p12.
			reportValues = new String[] { Double.toString(twoSampProps.sampleSize1), Double.toString(twoSampProps.sampleSize2),
					Double.toString(dataManager.roundDigits((twoSampProps.count1 / twoSampProps.sampleSize1), 3)),
					Double.toString(dataManager.roundDigits((twoSampProps.count2 / twoSampProps.sampleSize2), 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.pointEstimate, 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.proportionDifferenceSEH0, 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.testStatistic, 3)), Double.toString(dataManager.roundDigits(twoSampProps.pValue, 3)),
					Double.toString(dataManager.roundDigits(twoSampProps.alpha, 3)),
					new StringBuffer("Ho: p1-p2").append(setHypothesisType(twoSampProps.side)).append(twoSampProps.p12).toString(),
					setConclusion(twoSampProps.pValue, twoSampProps.alpha) };
			outputItems = StatReportData.twoSampPropsTestItems;
			outputHeader = StatReportData.twoSampPropsTestHeader;

		}

		// Same framing as the one-sample report. An unmatched method name leaves the previous
		// call's fields in use.
		reportFrame = new DefaultReportFrame("JavaCallaBex-Two-Sample Inference", outputHeader, "\n\n\n", reportData(outputItems, reportValues));
		return (DefaultReportFrame) reportFrame;
	}
	
	// report generator for one way ANOVA and Chi-square test
	public DefaultReportFrame createReport(double alpha, StatisticalInference multiSampsInference) {
		JFreeReportBoot.getInstance().start();
		String nullHypothesis;
		// one way analysis of variance
		if (multiSampsInference.getClass().getName().equalsIgnoreCase("javastat.inference.OneWayANOVA")) {
			OneWayANOVA oneWayANOVA = (OneWayANOVA) multiSampsInference;
			// ANOVA table. Mean squares are SS divided by DF, e.g. a between SS of 30 with DF 2
			// gives 15. Total DF and total SS are the sums of the between and within values. Cells
			// with no entry are filled with empty strings.
			reportData = new String[][] { { "Source", "DF", "SS", "MS", "F", "P-value" },
					{ "Between", Double.toString(dataManager.roundDigits(oneWayANOVA.degreeFreedom[0], 3)),
							Double.toString(dataManager.roundDigits(oneWayANOVA.ssBetween, 3)),
							Double.toString(dataManager.roundDigits((oneWayANOVA.ssBetween / oneWayANOVA.degreeFreedom[0]), 3)), Double.toString(dataManager.roundDigits(oneWayANOVA.testStatistic, 3)),
							Double.toString(dataManager.roundDigits(oneWayANOVA.pValue, 3)) },
					{ "Within", Double.toString(dataManager.roundDigits(oneWayANOVA.degreeFreedom[1], 3)),
							Double.toString(dataManager.roundDigits(oneWayANOVA.ssWithin, 3)),
							Double.toString(dataManager.roundDigits((oneWayANOVA.ssWithin / oneWayANOVA.degreeFreedom[1]), 3)), "", "" },
					{ "Total", Double.toString(dataManager.roundDigits(oneWayANOVA.degreeFreedom[0] + oneWayANOVA.degreeFreedom[1], 3)),
							Double.toString(dataManager.roundDigits(oneWayANOVA.ssWithin + oneWayANOVA.ssBetween, 3)), "", "", "" } };
			outputHeader = StatReportData.oneWayANOVAHeader;
			// Returns straight away and does not set reportFrame. The text after the decision
			// completes the null hypothesis, giving for example "Conclusion: reject Ho:population
			// means are all equal."
			return new DefaultReportFrame("JavaCallaBex-One-Way ANOVA", outputHeader,
					new StringBuffer("Conclusion: ").append(setConclusion(oneWayANOVA.pValue, alpha)).append(":population means are all equal.\n\n").toString(),
					reportData);
		}

		// Every object that is not a OneWayANOVA is treated as a ChisqTest. The flag picks which
		// null hypothesis the conclusion names.
		ChisqTest chisqTest = (ChisqTest) multiSampsInference;
		if (chisqTest.isMultinomialPopulation == true) {
			nullHypothesis = ":multinomial population with the specified proportions.";
		} else {
			nullHypothesis = ":independence of two variables.";
		}
		// Alpha comes from the caller, not from the test object, so the decision is made at the
		// level given in the option table.
		reportValues = new String[] { Double.toString(dataManager.roundDigits(chisqTest.degreeFreedom, 3)),
				Double.toString(dataManager.roundDigits(chisqTest.testStatistic, 3)),
				Double.toString(dataManager.roundDigits(chisqTest.pValue, 3)),
				new StringBuffer(setConclusion(chisqTest.pValue, alpha)).append(nullHypothesis).toString() };
		outputItems = StatReportData.chisqTestItems;
		outputHeader = StatReportData.chisqTestHeader;

		reportFrame = new DefaultReportFrame("JavaCallaBex-Pearson's Chi-square Test", outputHeader, "\n\n\n", reportData(outputItems, reportValues));
		return (DefaultReportFrame) reportFrame;
	}

	// report generator for Wilcoxon test and Logrank test
	public DefaultReportFrame createReport(double alpha, SurvivalTwoSampTestsInterface survivalTwoSampInference) {
		JFreeReportBoot.getInstance().start();

		// Chosen by exact class name. If neither WilcoxonTest nor LogRankTest matches, the values
		// and header left by the previous call are used.
		if (survivalTwoSampInference.getClass().getName().equalsIgnoreCase("javastat.survival.inference.WilcoxonTest")) {
			WilcoxonTest wilcoxonTest = (WilcoxonTest) survivalTwoSampInference;
			// Alpha is printed as given, without rounding. The conclusion names the hypothesis of
			// equal survival curves.
			reportValues = new String[] { Integer.toString(wilcoxonTest.time1.length), Integer.toString(wilcoxonTest.time2.length),
					Double.toString(dataManager.roundDigits(wilcoxonTest.testStatistic, 3)), Double.toString(dataManager.roundDigits(wilcoxonTest.pValue, 3)),
					Double.toString(alpha), new StringBuffer(setConclusion(wilcoxonTest.pValue, alpha)).append(":no difference between two survival curves").toString() };
			outputHeader = StatReportData.wilcoxonTestHeader;
		}

		else if (survivalTwoSampInference.getClass().getName().equalsIgnoreCase("javastat.survival.inference.LogRankTest")) {
			LogRankTest logRankTest = (LogRankTest) survivalTwoSampInference;
			reportValues = new String[] { Integer.toString(logRankTest.time1.length), Integer.toString(logRankTest.time2.length),
					Double.toString(dataManager.roundDigits(logRankTest.testStatistic, 3)), Double.toString(dataManager.roundDigits(logRankTest.pValue, 3)),
					Double.toString(alpha), new StringBuffer(setConclusion(logRankTest.pValue, alpha)).append(":no difference between two survival curves").toString() };
			outputHeader = StatReportData.logrankTestHeader;
		}
		// Both tests share one item list, so both value arrays keep the same six entries in the
		// same order.
		outputItems = StatReportData.survivalTestItems;
		reportFrame = new DefaultReportFrame("JavaCallaBex-Test Survival Curve Differences", outputHeader, "\n\n\n", reportData(outputItems, reportValues));
		return (DefaultReportFrame) reportFrame;
	}


	// report generator for linear regression model
	public TabbedpaneReportFrame createReport(LinearRegression linearRegression) {
		JFreeReportBoot.getInstance().start();

		// One row per coefficient b0 to bp, where p is covariate.length, plus the header row. The
		// intercept is counted, so two covariates give four rows.
		firstTabData = new String[linearRegression.covariate.length + 2][5];
		firstTabData[0] = new String[] { "Coefficients", "Value", "Std. Error", "T", "P" };
		for (int j = 0; j < linearRegression.covariate.length + 1; j++) {
			significanceMark = "";
			// The comparison is strict: a p-value exactly equal to alpha gets no star, while
			// setConclusion treats equality as rejection.
			if (linearRegression.pValue[j] < linearRegression.alpha) {
				significanceMark = "*";
			}
			firstTabData[j + 1][0] = new StringBuffer(significanceMark).append("b").append(j).toString();
			firstTabData[j + 1][1] = Double.toString(dataManager.roundDigits(linearRegression.coefficients[j], 3));
			// The standard error is the square root of the diagonal of the coefficient covariance
			// matrix, e.g. a variance of 0.04 gives 0.2.
			firstTabData[j + 1][2] = Double.toString(dataManager.roundDigits(Math.pow(linearRegression.variance[j][j], 0.5), 3));
			firstTabData[j + 1][3] = Double.toString(dataManager.roundDigits(linearRegression.testStatistic[j], 3));
			firstTabData[j + 1][4] = Double.toString(dataManager.roundDigits(linearRegression.pValue[j], 3));
		}

		// The footer combines the R-square with the overall F-test decision at the model's own
		// alpha.
		outputFooter = new StringBuffer("Conclusion: The R-square is ").append(dataManager.roundDigits(linearRegression.rSquare, 3))
				.append(". The coefficients with * are significant. Based on F ").append("statistic, we ").append(setConclusion(linearRegression.fPValue, linearRegression.alpha))
				.append(": all coefficients (not including intercept) are ").append("insignificant. \n\n").toString();

		// A square table of p + 2 rows and columns: labels in row 0 and column 0, and the
		// correlations of b0 … bp in the rest.
		secondTabData = new String[linearRegression.covariate.length + 2][linearRegression.covariate.length + 2];
		secondTabData[0][0] = "Correlation";
		for (int j = 1; j < linearRegression.covariate.length + 2; j++) {
			secondTabData[0][j] = new StringBuffer("b").append(j - 1).toString();
			secondTabData[j][0] = secondTabData[0][j];
		}
		for (int i = 1; i < linearRegression.covariate.length + 2; i++) {
			for (int k = 1; k < linearRegression.covariate.length + 2; k++) {
				// Diagonal cells are written as 1.0 directly. Other cells are the covariance over
				// the product of the standard deviations, e.g. variances 4 and 9 with covariance 3
				// give 3 / 6 = 0.5.
				if (i == k)
					secondTabData[i][k] = Double.toString(1);
				else
					secondTabData[i][k] = Double.toString((dataManager.roundDigits(linearRegression.variance[i - 1][k - 1]
							/ Math.pow(linearRegression.variance[i - 1][i - 1] * linearRegression.variance[k - 1][k - 1], 0.5), 3)));
			}
		}

		// Declared as a local, so it hides the thirdTabData field, which this report leaves
		// unchanged. Total SS comes from SST directly rather than from SSR + SSE.
		String[][] thirdTabData = { { "Source", "DF", "SS", "MS", "F", "P" },
				{ "Regression", Double.toString(dataManager.roundDigits(linearRegression.degreeFreedom[0], 3)),
						Double.toString(dataManager.roundDigits(linearRegression.SSR, 3)),
						Double.toString(dataManager.roundDigits((linearRegression.SSR / linearRegression.degreeFreedom[0]), 3)),
						Double.toString(dataManager.roundDigits(linearRegression.testFStatistic, 3)), Double.toString(dataManager.roundDigits(linearRegression.fPValue, 3)) },
				{ "Residual", Double.toString(dataManager.roundDigits(linearRegression.degreeFreedom[1], 3)),
						Double.toString(dataManager.roundDigits(linearRegression.SSE, 3)),
						Double.toString(dataManager.roundDigits((linearRegression.SSE / linearRegression.degreeFreedom[1]), 3)), "", "" },
				{ "Total", Double.toString(dataManager.roundDigits(linearRegression.degreeFreedom[0] + linearRegression.degreeFreedom[1], 3)),
						Double.toString(dataManager.roundDigits(linearRegression.SST, 3)), "", "", "" } };

		// Three tabs in order: coefficients, their correlations, ANOVA. Tab names and table arrays
		// are matched by position.
		reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Linear Regression Analysis", StatReportData.linearRegressionHeader, outputFooter, new String[] {
				"Estimated Coefficients", "Correlation of Coefficients", "ANOVA Table" }, new String[][][] { firstTabData, secondTabData, thirdTabData });

		return (TabbedpaneReportFrame) reportFrame;
	}

	// report generator for generalized linear model
	public TabbedpaneReportFrame createReport(String option, GLMTemplate glmTemplate) {
		JFreeReportBoot.getInstance().start();

		// Unlike the linear report, the row count is covariate.length rather than covariate.length
		// + 1, so labels run from b0 to b(n-1) for n = covariate.length.
		firstTabData = new String[glmTemplate.covariate.length + 1][5];
		firstTabData[0] = new String[] { "Coefficients", "Value", "Std. Error", "Z", "P" };
		for (int j = 0; j < glmTemplate.covariate.length; j++) {
			significanceMark = "";
			if (glmTemplate.pValue[j] < glmTemplate.alpha) {
				significanceMark = "*";
			}
			firstTabData[j + 1][0] = new StringBuffer(significanceMark).append("b").append(j).toString();
			firstTabData[j + 1][1] = Double.toString(dataManager.roundDigits(glmTemplate.coefficients[j], 3));
			firstTabData[j + 1][2] = Double.toString(dataManager.roundDigits(Math.pow(glmTemplate.variance[j][j], 0.5), 3));
			firstTabData[j + 1][3] = Double.toString(dataManager.roundDigits(glmTemplate.testStatistic[j], 3));
			firstTabData[j + 1][4] = Double.toString(dataManager.roundDigits(glmTemplate.pValue[j], 3));
		}

		outputFooter = "Note: The coefficients with * are significant.  \n\n";

		// Correlations are read from glmTemplate.correlation rather than derived from the variance
		// matrix. The diagonal is still forced to 1.0.
		secondTabData = new String[glmTemplate.covariate.length + 1][glmTemplate.covariate.length + 1];
		secondTabData[0][0] = "Correlation";
		for (int j = 1; j < glmTemplate.covariate.length + 1; j++) {
			secondTabData[0][j] = new StringBuffer("b").append(j - 1).toString();
			secondTabData[j][0] = secondTabData[0][j];
		}
		for (int i = 1; i < glmTemplate.covariate.length + 1; i++) {
			for (int k = 1; k < glmTemplate.covariate.length + 1; k++) {
				if (i == k)
					secondTabData[i][k] = Double.toString(1);
				else
					secondTabData[i][k] = Double.toString(dataManager.roundDigits(glmTemplate.correlation[i - 1][k - 1], 3));
			}
		}

		// The deviance table has one row per devianceTable row plus a header. Rows 1 and 2 are
		// labelled unconditionally, so devianceTable needs at least two rows, or writing the label
		// for row 2 goes out of bounds.
		String[][] thirdTabData = new String[glmTemplate.devianceTable.length + 1][5];
		thirdTabData[0] = new String[] { "Factors", "D.F. Difference", "Deviance Difference", "D.F.", "Deviance" };
		thirdTabData[1][0] = "Null ";
		thirdTabData[2][0] = "Factor: 1 ";
		// Each later label extends the previous one. With four deviance rows the labels are "Null
		// ", "Factor: 1 ", "Factor: 1  + 2" and "Factor: 1  + 2 + 3".
		for (int j = 2; j < glmTemplate.devianceTable.length; j++) {
			thirdTabData[j + 1][0] = new StringBuffer(thirdTabData[j][0]).append(" + ").append(j).toString();
		}
		// Each deviance row supplies four numbers, placed in columns 1 to 4 after the label.
		for (int j = 0; j < glmTemplate.devianceTable.length; j++) {
			for (int k = 0; k < 4; k++) {
				thirdTabData[j + 1][k + 1] = Double.toString(dataManager.roundDigits(glmTemplate.devianceTable[j][k], 3));
			}
		}

		// The header is the caller's option text followed by " Regression Model". A null option
		// throws NullPointerException in the StringBuffer constructor.
		reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Generalized Linear Models", new StringBuffer(option).append(" Regression Model").toString(),
				outputFooter, new String[] { "Estimated Coefficients", "Correlation of Coefficients", "Deviance Table" }, new String[][][] { firstTabData,
						secondTabData, thirdTabData });

		return (TabbedpaneReportFrame) reportFrame;
	}

	// report generator for P-spline regression model
	public DefaultReportFrame createReport(PSplineRegression pSplineRegression) {
		JFreeReportBoot.getInstance().start();
		// One row per response value, holding the matching entry of the first covariate row and
		// the fitted value. So response, covariate[0] and fittedValues must have equal length.
		reportData = new String[pSplineRegression.response.length + 1][3];
		reportData[0] = new String[] { "Respones", "Covariate", "Fitted Values" };
		for (int j = 0; j < pSplineRegression.response.length; j++) {
			reportData[j + 1][0] = Double.toString(dataManager.roundDigits(pSplineRegression.response[j], 3));
			reportData[j + 1][1] = Double.toString(dataManager.roundDigits(pSplineRegression.covariate[0][j], 3));
			reportData[j + 1][2] = Double.toString(dataManager.roundDigits(pSplineRegression.fittedValues[j], 3));
		}

		reportFrame = new DefaultReportFrame("JavaCallaBex-P-spline Regression Analysis", StatReportData.pSplineRegressionHeader, "\n\n\n", reportData);

		return (DefaultReportFrame) reportFrame;
	}

	// report generator for Cox regression model
	public DefaultReportFrame createReport(CoxRegression coxRegression) {
		JFreeReportBoot.getInstance().start();

		// Labels start at b1 (j + 1), unlike the linear and GLM reports, which start at b0. Stars
		// follow the same strict p < alpha rule.
		reportData = new String[coxRegression.coefficients.length + 1][5];
		reportData[0] = new String[] { "Coefficients", "Value", "Std. Error", "Z", "P-value" };
		for (int j = 0; j < coxRegression.coefficients.length; j++) {
			significanceMark = "";
			if (coxRegression.pValue[j] < coxRegression.alpha) {
				significanceMark = "*";
			}
			reportData[j + 1][0] = new StringBuffer(significanceMark).append("b").append(j + 1).toString();
			reportData[j + 1][1] = Double.toString(dataManager.roundDigits(coxRegression.coefficients[j], 3));
			reportData[j + 1][2] = Double.toString(dataManager.roundDigits(Math.pow(coxRegression.variance[j][j], 0.5), 3));
			reportData[j + 1][3] = Double.toString(dataManager.roundDigits(coxRegression.testStatistic[j], 3));
			reportData[j + 1][4] = Double.toString(dataManager.roundDigits(coxRegression.pValue[j], 3));
		}
		reportFrame = new DefaultReportFrame("JavaCallaBex-Proportional Hazards Model", StatReportData.coxRegressionHeader, "Conclusion: The coefficients with * are significant. \n\n", reportData);

		return (DefaultReportFrame) reportFrame;
	}
	
	// report generator for Kaplan-Meier estimate
	public DefaultReportFrame createReport(KaplanMeierEstimate kaplanMeierEstimate) {
		JFreeReportBoot.getInstance().start();
		// Computed once from the original time array and used by both branches, so row j shows the
		// observation at orderIndex[j], in the sorted time order.
		orderIndex = dataManager.orderIndex(kaplanMeierEstimate.time);

		// if there are covariates (proportional hazards), present coefficients and estimated survival function
		if (kaplanMeierEstimate.isProportionalHazards == true) {

			// Layout: header, one row per coefficient, a blank row, a "Survival Time" header, then
			// one row per time. With 2 coefficients and 10 times that is 15 rows: coefficients in
			// rows 1–2, the blank in row 3, the second header in row 4 and times in rows 5–14.
			reportData = new String[kaplanMeierEstimate.coefficients.length + kaplanMeierEstimate.time.length + 3][5];
			reportData[0] = new String[] { "Coefficients", "Value", "Std. Error", "Z", "P" };
			for (int j = 0; j < kaplanMeierEstimate.coefficients.length; j++) {
				significanceMark = "";
				// Coefficient statistics come from the embedded coxRegression, but the threshold
				// is the estimate's own alpha.
				if (kaplanMeierEstimate.coxRegression.pValue[j] < kaplanMeierEstimate.alpha) {
					significanceMark = "*";
				}
				reportData[j + 1][0] = new StringBuffer(significanceMark).append("b").append(j + 1).toString();
				reportData[j + 1][1] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.coxRegression.coefficients[j], 3));
				reportData[j + 1][2] = Double.toString(dataManager.roundDigits(Math.pow(kaplanMeierEstimate.coxRegression.variance[j][j], 0.5), 3));
				reportData[j + 1][3] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.coxRegression.testStatistic[j], 3));
				reportData[j + 1][4] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.coxRegression.pValue[j], 3));
			}
			// estimated survival function
			kMEstimate = DataManager.getSurvivalEstimate(kaplanMeierEstimate);

			// Fills the separator row with empty strings. kMEstimate was set just above by the
			// static DataManager.getSurvivalEstimate call, not through the dataManager field.
			for (int i = 0; i < 5; i++)
				reportData[kaplanMeierEstimate.coefficients.length + 1][i] = "";
			reportData[kaplanMeierEstimate.coefficients.length + 2] = new String[] { "Survival Time", "Estimate", "", "", "" };
			// Only columns 0 and 1 carry data. The other three are blanked so the five-column
			// table stays rectangular.
			for (int j = 0; j < kaplanMeierEstimate.time.length; j++) {
				reportData[kaplanMeierEstimate.coefficients.length + j + 3][0] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.time[orderIndex[j]], 3));
				reportData[kaplanMeierEstimate.coefficients.length + j + 3][1] = Double.toString(dataManager.roundDigits(kMEstimate[orderIndex[j]], 3));
				reportData[kaplanMeierEstimate.coefficients.length + j + 3][2] = "";
				reportData[kaplanMeierEstimate.coefficients.length + j + 3][3] = "";
				reportData[kaplanMeierEstimate.coefficients.length + j + 3][4] = "";
			}
		}
		// if there is no covariates, present kaplan-meier estimate
		else {
			// Without covariates, the estimate is rebuilt from alpha, time and censor, and the new
			// object's estimate, variance and interval arrays are read. Because time is the same
			// array, orderIndex still applies.
			kaplanMeierEstimate = new KaplanMeierEstimate(kaplanMeierEstimate.alpha, kaplanMeierEstimate.time, kaplanMeierEstimate.censor);
			reportData = new String[kaplanMeierEstimate.time.length + 1][4];
			reportData[0] = new String[] { "Time", "Estimate", "Std. Error", "Interval" };
			for (int j = 0; j < kaplanMeierEstimate.time.length; j++) {
				reportData[j + 1][0] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.time[orderIndex[j]], 3));
				reportData[j + 1][1] = Double.toString(dataManager.roundDigits(kaplanMeierEstimate.estimate[orderIndex[j]], 3));
				// The standard error is the square root of the variance at that time, e.g. a
				// variance of 0.0025 gives 0.05.
				reportData[j + 1][2] = Double.toString(dataManager.roundDigits(Math.pow(kaplanMeierEstimate.variance[orderIndex[j]], 0.5), 3));
				reportData[j + 1][3] = new StringBuffer("[").append(Double.toString(dataManager.roundDigits(kaplanMeierEstimate.confidenceInterval[orderIndex[j]][0], 3))).append(",")
						.append(Double.toString(dataManager.roundDigits(kaplanMeierEstimate.confidenceInterval[orderIndex[j]][1], 3))).append("]").toString();
			}
		}

		reportFrame = new DefaultReportFrame("JavaCallaBex-Kaplan-Meier Estimate", StatReportData.kmeHeader, "\n\n\n", reportData);

		return (DefaultReportFrame) reportFrame;
	}

	// report generator for principal component analysis
	public TabbedpaneReportFrame createReport(PCA pca) {
		JFreeReportBoot.getInstance().start();

		// A second PCA is built from the same covariance choice and data. Its variance(covChoice,
		// data) result is summed to give the denominator of each component's share.
		pcaAll = new PCA(1, pca.covChoice, pca.data);

		firstTabData = new String[pca.variance.length + 1][4];
		firstTabData[0] = new String[] { "Components", "Variance", "Prop.", "Cum. Prop." };
		varianceSum = new BasicStatistics().sum(new double[][] { pcaAll.variance(pca.covChoice, pca.data) });
		cumulVariance = 0;
		for (int j = 0; j < pca.variance.length; j++) {
			firstTabData[j + 1][0] = new StringBuffer("Component").append(j + 1).toString();
			firstTabData[j + 1][1] = Double.toString(dataManager.roundDigits(pca.variance[j], 3));
			// Proportion and cumulative proportion: variances 3 and 1 with a total of 5 give 0.6
			// and 0.2, with cumulative values 0.6 and 0.8. The running total is reset to 0 above
			// for each report.
			firstTabData[j + 1][2] = Double.toString(dataManager.roundDigits(pca.variance[j] / varianceSum, 3));
			cumulVariance = cumulVariance + (pca.variance[j] / varianceSum);
			firstTabData[j + 1][3] = Double.toString(dataManager.roundDigits(cumulVariance, 3));
		}

		// Loadings tab: one row per component and one column per entry of principalComponents[0],
		// labelled X1, X2, …. principalComponents must have at least as many rows as variance has
		// entries.
		secondTabData = new String[pca.variance.length + 1][pca.principalComponents[0].length + 1];
		secondTabData[0][0] = "Components";
		for (int j = 1; j < pca.principalComponents[0].length + 1; j++) {
			secondTabData[0][j] = new StringBuffer("X").append(j).toString();
		}
		for (int i = 1; i < pca.variance.length + 1; i++) {
			secondTabData[i][0] = new StringBuffer("Component ").append(i).toString();
			for (int k = 1; k < pca.principalComponents[0].length + 1; k++) {
				secondTabData[i][k] = Double.toString(dataManager.roundDigits(pca.principalComponents[i - 1][k - 1], 3));
			}
		}
		reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Principal Component Analysis", StatReportData.pcaHeader,
				"Note: Prop.: Proportion of Variance; Cum. Prop.: " + "Cumulative Proportion of Variance. \n\n", new String[] {
						"Summary of Principal Components", "Principal Components" }, new String[][][] { firstTabData, secondTabData });

		return (TabbedpaneReportFrame) reportFrame;
	}

	// report generator for linear discriminant analysis
	public TabbedpaneReportFrame createReport(DiscriminantAnalysis discriminantAnalysis) {
		JFreeReportBoot.getInstance().start();

		// covariate is read with variables as rows and observations as columns: data[0].length
		// counts observations and data.length counts variables.
		data = discriminantAnalysis.covariate;
		firstTabData = new String[data[0].length + 1][3];
		firstTabData[0] = new String[] { "Training Data", "Group", "Prediction" };
		// Refits on the training data, passing the covariates as both the training and the new
		// data. Its predictedGroup therefore gives a prediction for every training observation.
		trainingDataAnalysis = new DiscriminantAnalysis(discriminantAnalysis.groups, data, data);

		double errorRate = 0.0;
		for (int j = 0; j < data[0].length; j++) {
			// groups holds doubles that are compared after truncation to int. Each mismatch adds
			// one to the count, which is then divided by the number of observations, e.g. 3 misses
			// in 20 give 0.15.
			if ((int) trainingDataAnalysis.groups[j] != trainingDataAnalysis.predictedGroup[j])
				errorRate = errorRate + 1.0;
			firstTabData[j + 1][0] = new StringBuffer("Observation ").append(j + 1).toString();
			firstTabData[j + 1][1] = Double.toString(trainingDataAnalysis.groups[j]);
			firstTabData[j + 1][2] = Integer.toString(trainingDataAnalysis.predictedGroup[j]);
		}
		errorRate = errorRate / data[0].length;

		// Discriminant coefficients are read from the refit model, while the row count comes from
		// the caller's model, so both must have the same number of discriminants.
		secondTabData = new String[discriminantAnalysis.linearDiscriminants.length + 1][data.length + 1];
		secondTabData[0][0] = "Discriminants";
		for (int j = 1; j <= data.length; j++) {
			secondTabData[0][j] = new StringBuffer("X").append(j).toString();
		}
		for (int i = 1; i <= discriminantAnalysis.linearDiscriminants.length; i++) {
			secondTabData[i][0] = new StringBuffer("Discriminant").append(i).toString();
			for (int k = 1; k <= data.length; k++) {
				secondTabData[i][k] = Double.toString(dataManager.roundDigits(trainingDataAnalysis.linearDiscriminants[i - 1][k - 1], 3));
			}
		}

		// With new data, a third tab lists the caller's model predictions for each column of
		// newCovariate. Otherwise the frame has only two tabs.
		if (discriminantAnalysis.isPredictive == true) {
			thirdTabData = new String[discriminantAnalysis.newCovariate[0].length + 1][2];
			thirdTabData[0] = new String[] { "New Data", "Prediction" };
			for (int j = 0; j < discriminantAnalysis.newCovariate[0].length; j++) {
				thirdTabData[j + 1][0] = new StringBuffer("Observation ").append(j + 1).toString();
				thirdTabData[j + 1][1] = Integer.toString(discriminantAnalysis.predictedGroup[j]);
			}
			reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Linear Discriminant Analysis", StatReportData.linearDiscriminantHeader,
					new StringBuffer("Conclusion: the error rate for the training data is ").append(Double.toString(dataManager.roundDigits(errorRate, 3))).append(
							"\n\n").toString(), new String[] { "Predictions of the Training Data", "Linear Discriminants", "Predictions of New Data" },
					new String[][][] { firstTabData, secondTabData, thirdTabData });
		} else {
			reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Linear Discriminant Analysis", StatReportData.linearDiscriminantHeader,
					new StringBuffer("Conclusion: the error rate for the training data is ").append(Double.toString(dataManager.roundDigits(errorRate, 3))).append(
							"\n\n").toString(), new String[] { "Predictions of the Training Data", "Linear Discriminants" }, new String[][][] { firstTabData,
							secondTabData });
		}

		return (TabbedpaneReportFrame) reportFrame;
	}

	// report generator for quantitative data (frequency distribution & numerical description)
	public TabbedpaneReportFrame createReport(int numberOfClass, String[] selectedColumns, Hashtable summaryTable) {
		JFreeReportBoot.getInstance().start();

		basicStatistics = new BasicStatistics();
		// The summary table must carry these five keys. A missing one comes back as null and fails
		// at first use.
		frequencyTable = (double[][][]) summaryTable.get("FrequencyTable");
		fiveNumberSummaryTable = (double[][]) summaryTable.get("FiveNumberSummaryTable");
		sampleSize = (int[]) summaryTable.get("SampleSize");
		meanVector = (double[]) summaryTable.get("Means");
		varianceVector = (double[]) summaryTable.get("Variances");

		// numberOfClass + 2 rows per column: a title row with the column name, a header row, then
		// one row per class. With 5 classes, the second column occupies rows 7 to 13.
		firstTabData = new String[(numberOfClass + 2) * frequencyTable.length][5];
		for (int i = 0; i < frequencyTable.length; i++) {
			firstTabData[i * (numberOfClass + 2)] = new String[] { selectedColumns[i], "", "", "", "" };
			firstTabData[i * (numberOfClass + 2) + 1] = new String[] { "Class", "F.", "R. F.", "C. F.", "C. R. F." };
			// The cumulative frequency restarts at zero for each column.
			cumulativeFrequency = 0.0;
			for (int j = 0; j < numberOfClass; j++) {
				firstTabData[i * (numberOfClass + 2) + 2 + j][1] = Double.toString(frequencyTable[i][1][j]);
				// Relative frequencies divide by that column's sample size, e.g. 6 of 30 gives
				// 0.2. The cumulative columns do the same with the running total.
				firstTabData[i * (numberOfClass + 2) + 2 + j][2] = Double.toString(dataManager.roundDigits(frequencyTable[i][1][j] / sampleSize[i], 3));
				cumulativeFrequency = cumulativeFrequency + frequencyTable[i][1][j];
				firstTabData[i * (numberOfClass + 2) + 2 + j][3] = Double.toString(cumulativeFrequency);
				firstTabData[i * (numberOfClass + 2) + 2 + j][4] = Double.toString(dataManager.roundDigits(cumulativeFrequency / sampleSize[i], 3));
			}
			// The first class's lower limit is not stored. It is extrapolated one class width
			// below the first upper limit as 2·b0 − b1, so limits 10 and 20 give the closed class
			// [0.0 , 10.0].
			firstTabData[i * (numberOfClass + 2) + 2][0] = new StringBuffer("[").append(2 * frequencyTable[i][0][0] - (frequencyTable[i][0][1])).append(" , ")
					.append(frequencyTable[i][0][0]).append("]").toString();
			// Later classes are half-open, from the previous limit to this one, e.g. (10.0 ,
			// 20.0].
			for (int j = 1; j < numberOfClass; j++) {
				firstTabData[i * (numberOfClass + 2) + 2 + j][0] = new StringBuffer("(").append(Double.toString(frequencyTable[i][0][j - 1])).append(" , ")
						.append(Double.toString(frequencyTable[i][0][j])).append("]").toString();
			}
		}

		// Two sections are stacked in one table, each with a title row and a header row: location
		// rows start at row 0 and dispersion rows at frequencyTable.length + 2. With three
		// columns, location data sit in rows 2–4 and dispersion data in rows 7–9.
		secondTabData = new String[(frequencyTable.length + 2) * 2][7];
		secondTabData[1] = new String[] { "Data", "Min.", "Q1", "Q2", "Q3", "Max.", "Mean" };
		secondTabData[3 + frequencyTable.length] = new String[] { "Data", "Range", "IQR", "S.D.", "C.V.", "", "" };
		secondTabData[0] = new String[] { "Location", "", "", "", "", "", "" };
		secondTabData[2 + frequencyTable.length] = new String[] { "Dispersion", "", "", "", "", "", "" };
		for (int i = 0; i < frequencyTable.length; i++) {
			for (int j = 0; j < 2; j++) {
				// j selects the section: j = 0 names row 2 + i, and j = 1 names row
				// frequencyTable.length + 4 + i, the same index the branch below fills.
				secondTabData[j * (frequencyTable.length + 2) + 2 + i][0] = selectedColumns[i];
				if (j == 0) {
					for (int k = 0; k < 5; k++)
						secondTabData[2 + i][k + 1] = Double.toString(fiveNumberSummaryTable[i][k]);
					secondTabData[2 + i][6] = Double.toString(dataManager.roundDigits(meanVector[i], 3));
				} else {
					// Range is maximum minus minimum and IQR is Q3 minus Q1, taken from positions
					// 4, 0, 3 and 1 of the five-number summary.
					secondTabData[frequencyTable.length + 4 + i][1] = Double.toString(dataManager
							.roundDigits((fiveNumberSummaryTable[i][4] - fiveNumberSummaryTable[i][0]), 3));
					secondTabData[frequencyTable.length + 4 + i][2] = Double.toString(dataManager
							.roundDigits((fiveNumberSummaryTable[i][3] - fiveNumberSummaryTable[i][1]), 3));
					secondTabData[frequencyTable.length + 4 + i][3] = Double.toString(dataManager.roundDigits(Math.sqrt(varianceVector[i]), 3));
					// The coefficient of variation is the standard deviation over the mean, e.g.
					// variance 4 and mean 10 give 0.2. A zero mean makes the ratio infinite or NaN
					// before rounding.
					secondTabData[frequencyTable.length + 4 + i][4] = Double.toString(dataManager.roundDigits((Math.sqrt(varianceVector[i]) / meanVector[i]), 3));
					secondTabData[frequencyTable.length + 4 + i][5] = "";
					secondTabData[frequencyTable.length + 4 + i][6] = "";
				}

			}
		}

		reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Summary of Quantitative Data", "Quantitative Data Summary", "\n\n\n", new String[] {
				"Frequency Distribution", "Numerical Description" }, new String[][][] { firstTabData, secondTabData });

		return (TabbedpaneReportFrame) reportFrame;
	}

	// report generator for qualitative data
	public DefaultReportFrame createReport(String[] dataNames, Hashtable summaryTable) {
		JFreeReportBoot.getInstance().start();

		basicStatistics = new BasicStatistics();
		// Counts are indexed [data set][category], and every data set is listed against the same
		// category array.
		counts = (double[][]) summaryTable.get("Counts");
		category = (String[]) summaryTable.get("Category");
		sampleSize = (int[]) summaryTable.get("SampleSize");

		// category.length + 2 rows per data set: a name row with only column 0 filled, a header
		// row, and one row per category.
		reportData = new String[(category.length + 2) * counts.length][4];
		for (int i = 0; i < counts.length; i++) {
			reportData[i * (category.length + 2)][0] = dataNames[i];
			reportData[i * (category.length + 2) + 1] = new String[] { "Category", "Frequency", "R. F.", "P. F." };
			for (int j = 0; j < category.length; j++) {
				reportData[i * (category.length + 2) + 2 + j][0] = category[j];
				reportData[i * (category.length + 2) + 2 + j][1] = Double.toString(counts[i][j]);
				// R. F. is the count over that data set's size, and P. F. is the same times 100,
				// e.g. 3 of 12 gives 0.25 and 25.0.
				reportData[i * (category.length + 2) + 2 + j][2] = Double.toString(dataManager.roundDigits((counts[i][j] / sampleSize[i]), 3));
				reportData[i * (category.length + 2) + 2 + j][3] = Double.toString(dataManager.roundDigits((counts[i][j] * 100.0 / sampleSize[i]), 3));
			}
		}

		reportFrame = new DefaultReportFrame("JavaCallaBex-Summary of Qualitative Data", "Qualitatitve Data Summary", "\n\n\n", reportData);

		return (DefaultReportFrame) reportFrame;
	}

	// report generator for qualitative data
	public DefaultReportFrame createReport(Hashtable summaryTable) {
		counts = (double[][]) summaryTable.get("Counts");
		// Names are generated as "Data Set1", "Data Set2", … with no space before the number, one
		// per row of counts.
		String[] dataNames = new String[counts.length];
		for (int i = 0; i < counts.length; i++) {
			dataNames[i] = new StringBuffer("Data Set").append(i + 1).toString();
		}
		return createReport(dataNames, summaryTable);
	}

	// report generator for providing critical values for standard normal table, T table, F table, and chi-square table
	public ReportFrame createReport(String options) {
		JFreeReportBoot.getInstance().start();
		basicStatistics = new BasicStatistics();

		// Any option other than Normal, T or F (matched case-insensitively) produces the
		// chi-square tables.
		if (options.equalsIgnoreCase("Normal")) {
			normalTable = BasicStatistics.normalTable;
			// 32 rows by 11 columns: a header row and a label column, then 31 rows by 10 columns
			// of entries copied from normalTable.
			reportData = new String[32][11];
			reportData[0][0] = "z";
			for (int i = 1; i < 11; i++)
				reportData[0][i] = Double.toString((i - 1) * 0.01);
			// The row labels 0.0 to 3.0 in steps of 0.1 are passed through roundDigits with two
			// digits. Products such as 3 × 0.1 come out as 0.30000000000000004 in double
			// arithmetic.
			for (int j = 1; j < 32; j++)
				reportData[j][0] = Double.toString(dataManager.roundDigits(((j - 1) * 0.1), 2));

			for (int i = 1; i < 11; i++) {
				for (int j = 1; j < 32; j++) {
					reportData[j][i] = Double.toString(normalTable[j - 1][i - 1]);
				}
			}

			return new DefaultReportFrame("JavaCallaBex-Standard Normal Table", "Standard Normal Table",
					"The entries in this table give the area in the right tail under the " + "standard normal distribution", reportData);
		} else if (options.equalsIgnoreCase("T")) {
			// 31 rows: a header, degrees of freedom 1 to 29, then a final "Inf" row. tTable
			// supplies 30 rows of 5 values each.
			tTable = BasicStatistics.tTable;
			reportData = new String[31][6];
			reportData[0] = new String[] { "DF", "0.1", "0.05", "0.025", "0.01", "0.005" };
			for (int j = 1; j < 30; j++)
				reportData[j][0] = Integer.toString(j);
			reportData[30][0] = "Inf";
			for (int i = 1; i < 6; i++) {
				for (int j = 1; j < 31; j++) {
					reportData[j][i] = Double.toString(tTable[j - 1][i - 1]);
				}
			}

			return new DefaultReportFrame("JavaCallaBex-T Distribution Table", "T Distribution Table",
					"The entries in this table give the area in the right tail under the " + "T distribution.\n\n Note: DF: Degree of Freedom; Inf: Infinity.", reportData);
		} else if (options.equalsIgnoreCase("F")) {
			fTableTenPercent = BasicStatistics.fTableTenPercent;
			fTableFivePercent = BasicStatistics.fTableFivePercent;
			fTableOnePercent = BasicStatistics.fTableOnePercent;
			fTablePointOnePercent = BasicStatistics.fTablePointOnePercent;

			// Each F tab is 36 rows by 10 columns and holds two stacked blocks, each with its own
			// header row and the same 17 row labels. Rows 0–17 cover column degrees of freedom
			// 1–9. Rows 18–35 cover 10, 12, 15, 20, 30, 60, 120 and Inf.
			firstTabData = new String[36][10];
			secondTabData = new String[36][10];
			thirdTabData = new String[36][10];
			fourthTabData = new String[36][10];

			String[] header = { "DF", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "15", "20", "30", "60", "120", "Inf" };
			for (int j = 0; j < 18; j++) {
				// Column 0 of rows j and 18 + j both get header[j], so both blocks share their row
				// labels. Header entries 1 to 9 go across row 0, and entries 10 to 17 go across
				// row 18 starting at column 1.
				firstTabData[j][0] = firstTabData[18 + j][0] = secondTabData[j][0] = secondTabData[18 + j][0] = thirdTabData[j][0] = thirdTabData[18 + j][0] = fourthTabData[j][0] = fourthTabData[18 + j][0] = header[j];
				if (j < 10) {
					firstTabData[0][j] = secondTabData[0][j] = thirdTabData[0][j] = fourthTabData[0][j] = header[j];
				} else {
					firstTabData[18][j - 9] = secondTabData[18][j - 9] = thirdTabData[18][j - 9] = fourthTabData[18][j - 9] = header[j];
				}
			}

			// Column 0 of row 18 already holds "DF". The last column of the second header row is
			// blanked because that block has only eight value columns.
			firstTabData[18][0] = secondTabData[18][0] = thirdTabData[18][0] = fourthTabData[18][0] = "DF";
			firstTabData[18][9] = secondTabData[18][9] = thirdTabData[18][9] = fourthTabData[18][9] = "";

			// The source tables are read as 17 by 17. Rows with j < 18 take source columns 0–8.
			// For j ≥ 18 the target row shifts down by one to skip the second header, so j = 18, i
			// = 1 writes row 19 from source [0][9], under the "10" heading. Column 9 of the second
			// block is left blank.
			for (int i = 1; i < 10; i++) {
				for (int j = 1; j < 35; j++) {
					if (j < 18) {
						firstTabData[j][i] = Double.toString(fTableTenPercent[j - 1][i - 1]);
						secondTabData[j][i] = Double.toString(fTableFivePercent[j - 1][i - 1]);
						thirdTabData[j][i] = Double.toString(fTableOnePercent[j - 1][i - 1]);
						fourthTabData[j][i] = Double.toString(fTablePointOnePercent[j - 1][i - 1]);
					} else if (i < 9) {
						firstTabData[j + 1][i] = Double.toString(fTableTenPercent[j - 18][i + 8]);
						secondTabData[j + 1][i] = Double.toString(fTableFivePercent[j - 18][i + 8]);
						thirdTabData[j + 1][i] = Double.toString(fTableOnePercent[j - 18][i + 8]);
						fourthTabData[j + 1][i] = Double.toString(fTablePointOnePercent[j - 18][i + 8]);
					} else {
						firstTabData[j + 1][i] = "";
						secondTabData[j + 1][i] = "";
						thirdTabData[j + 1][i] = "";
						fourthTabData[j + 1][i] = "";
					}

				}
			}

			// Four tabs, one per significance level, in the same order in which the tables were
			// filled.
			reportFrame = new TabbedpaneReportFrame("JavaCallaBex-F Distribution Table", "F Distribution Table", "The entries in this table give the area in the "
					+ "right tail under the F distribution.\n\n Note: DF: Degree of Freedom; Inf: Infinity.", new String[] { "10 Percent", "5 Percent", "1 Percent",
					"0.1 Percent" }, new String[][][] { firstTabData, secondTabData, thirdTabData, fourthTabData });
		} else {
			chiSquareTableLeftTail = BasicStatistics.chiSquareTableLeftTail;
			chiSquareTableRightTail = BasicStatistics.chiSquareTableRightTail;

			// 39 rows by 7 columns per tab: a header row, degrees of freedom 1 to 35, then 40, 60
			// and 120. The 38 source rows supply six values each.
			firstTabData = new String[39][7];
			secondTabData = new String[39][7];
			// Both tabs share one header array object, so changing row 0 of one tab also changes
			// the other.
			firstTabData[0] = secondTabData[0] = new String[] { "DF", "0.995", "0.99", "0.975", "0.95", "0.9", "0.75" };
			String[] header = { "40", "60", "120" };

			for (int i = 1; i < 39; i++) {
				if (i < 36) {
					firstTabData[i][0] = secondTabData[i][0] = Integer.toString(i);
				} else {
					firstTabData[i][0] = secondTabData[i][0] = header[i - 36];
				}
				for (int j = 1; j < 7; j++) {
					firstTabData[i][j] = Double.toString(chiSquareTableLeftTail[i - 1][j - 1]);
					secondTabData[i][j] = Double.toString(chiSquareTableRightTail[i - 1][j - 1]);
				}
			}

			for (int i = 0; i < 3; i++) {
				firstTabData[36 + i][0] = secondTabData[36 + i][0] = header[i];
			}

			reportFrame = new TabbedpaneReportFrame("JavaCallaBex-Chi-Square Distribution Table", "Chi-Square Distribution Table", "The entries in this table give "
					+ "the area in the left and right tails under the Chi-Square distribution.\n\n Note: DF: Degree of Freedom; Inf: Infinity.",
					new String[] { "Left Tail", "Right Tail" }, new String[][][] { firstTabData, secondTabData });
		}

		return reportFrame;
	}

	// creates a report with the default title and header
	public ReportFrame createReport(String[][] reportData) {
		// Delegates with fixed title and header strings.
		return createReport("JavaCallaBex-Output Report", "Results", reportData);
	}

	// creates a report with the given title and header
	public DefaultReportFrame createReport(String title, String header, String[][] data) {
		JFreeReportBoot.getInstance().start();
		// The table is passed through unchanged with a three-newline footer; no rounding or header
		// row is added here.
		reportFrame = new DefaultReportFrame(title, header, "\n\n\n", data);
		return (DefaultReportFrame) reportFrame;
	}
	
	/**
	 * Returns the relation that makes the null hypothesis the opposite of the alternative side:
	 * "greater" gives "<=", "less" gives ">=", and any other text gives "=". Matching ignores
	 * case, and a null side throws NullPointerException.
	 */
	private String setHypothesisType(String side) {
		if (side.equalsIgnoreCase("greater"))
			return "<=";
		else if (side.equalsIgnoreCase("less"))
			return ">=";
		else
			return "=";
	}

	/**
	 * Rejects when pValue ≤ alpha. At alpha 0.05, p = 0.05 gives "reject Ho" and p = 0.051 gives
	 * "fail to reject Ho". A NaN p-value also yields "reject Ho", since NaN > alpha is false.
	 */
	private String setConclusion(double pValue, double alpha) {
		if (pValue > alpha)
			return "fail to reject Ho";
		else
			return "reject Ho";
	}

}
