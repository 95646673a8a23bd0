/*
 * Holds the fixed English text for statistical result reports: one title string for each analysis,
 * and, for some of them, an ordered array of row labels. The analyses include interval estimates,
 * mean and proportion tests, rank tests, chi-square, ANOVA, regression, principal components,
 * discriminant analysis and survival analysis. The class has no methods or instance state. Every
 * member is a public static field, so all readers share the same strings and arrays, and a change
 * to an array element is seen by every reader.
 */
package callabex.util;

public class StatReportData {

    /**
     * The Z and T interval titles share one label array, oneSampMeanEstimationItems, because no
     * separate Z or T label array exists for the one-sample mean.
     */
    public static String oneSampMeanZEstimationHeader = "Confidence Interval for " +
            "Population Mean: Z Statistic";
    public static String oneSampMeanTEstimationHeader = "Confidence Interval for " +
            "Population Mean: T Statistic";
    public static String oneSampPropEstimationHeader = "Confidence Interval for " +
            "Population Proportion";
    /**
     * These one-sample test titles pair with oneSampMeanTestItems and oneSampPropTestItems, and
     * the Z and T mean tests again share a single label array.
     */
    public static String oneSampMeanZTestHeader =  "One Sample Mean: Z Test";
    public static String oneSampMeanTTestHeader =  "One Sample Mean: T Test";
    public static String oneSampPropTestHeader = "One Sample Proportion: Z Statistic";
    /**
     * Two-sample and matched-sample titles come in Z and T variants, but each design has only one
     * label array for estimation and one for testing.
     */
    public static String twoSampMeansZEstimationHeader = "Z Confidence Interval for " +
            "Mean Difference";
    public static String twoSampMeansTEstimationHeader = "T Confidence Interval for " +
            "Mean Difference";
    public static String matchedSampMeansZEstimationHeader = "Matched Sample Z " +
            "Confidence Interval";
    public static String matchedSampMeansTEstimationHeader = "Matched Sample T " +
            "Confidence Interval";
    public static String twoSampPropsEstimationHeader = "Z Confidence Interval for " +
            "Proportion Difference";
    public static String twoSampMeansZTestHeader = "Z Test for Testing Mean Difference";
    public static String twoSampMeansTTestHeader = "T Test for Testing Mean Difference";
    public static String matchedSampMeansZTestHeader = "Matched Sample Z Test";
    public static String matchedSampMeansTTestHeader = "Matched Sample T Test";
    public static String twoSampPropsTestHeader = "Z Test for Testing Proportion " +
            "Difference";
    /**
     * Each rank test title has two label arrays below, A and B, which differ only by a
     * critical-constant row.
     */
    public static String signRankTestHeader = "Wilcoxon Sign Rank Test for " +
            "One Sample Data";
    public static String rankSumTestHeader = "Wilcoxon Rank Sum Test for " +
            "Two Sample Data";
    /**
     * Of the titles from here to the end of the list, only the chi-square title has a label array
     * in this class; survivalTestItems has no title field of its own.
     */
    public static String chisqTestHeader = "Pearson's Chi-square Statistic";
    public static String oneWayANOVAHeader = "One-Way Analysis of Variance";
    public static String linearRegressionHeader = "Linear Regression Model: " +
            "Least Squares Fits";
    public static String pSplineRegressionHeader = "P-spline Regression Fits";
    public static String pcaHeader = "Summary of the Principal Components";
    public static String linearDiscriminantHeader = "Fisher's Linear Discriminant " +
            "Analysis";
    public static String  kmeHeader = "Kaplan-Meier Estimates";
    public static String wilcoxonTestHeader = "Wilcoxon Test for Comparison of " +
            "Survival Curves";
    public static String  logrankTestHeader = "Log-rank Test for Comparison of " +
            "Survival Curves";
    public static String coxRegressionHeader = "Proportional Hazards Model";

    /**
     * Five labels that end with the interval itself. Array position is the only order these labels
     * have, so inserting a label shifts the index of every later one.
     */
    public static String[] oneSampMeanEstimationItems ={
            "Sample Size", "Sample Mean", "Standard Error of Sample Mean",
            "Confidence Level", "Confidence Interval"};

    /**
     * Six labels: the one-sample mean list plus Counts and Sample Proportion, with the standard
     * error relabelled for a proportion.
     */
    public static String[] oneSampPropEstimationItems ={
            "Sample Size", "Counts", "Sample Proportion",
            "Standard Error of Sample Proportion", "Confidence Level",
            "Confidence Interval"};

    /**
     * Eight labels. This array and every other test array before the chi-square one end with Null
     * Hypothesis and Conclusion.
     */
    public static String[] oneSampMeanTestItems ={
            "Sample Size", "Sample Mean", "Standard Error of Sample Mean",
            "Test Statistic", "P Value", "Level of Significance",
            "Null Hypothesis", "Conclusion"};

    /**
     * Nine labels. The standard error row is marked "under Ho" to set it apart from the estimation
     * array's standard error.
     */
    public static String[] oneSampPropTestItems ={
            "Sample Size", "Counts", "Sample Proportion",
            "Standard Error of Sample Proportion under Ho", "Test Statistic",
            "P Value", "Level of Significance", "Null Hypothesis", "Conclusion"};

    /**
     * Eight labels, with sizes and means given in population 1, population 2 pairs before the
     * difference.
     */
    public static String[] twoSampMeansEstimationItems ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Sample Mean (Population 1)", "Sample Mean (Population 2)",
            "Mean Difference", "Standard Error of Mean Difference",
            "Confidence Level", "Confidence Interval"};

    /**
     * Eight labels that follow the two-sample mean layout row for row, with proportions in place
     * of means.
     */
    public static String[] twoSampPropsEstimationItems ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Sample Proportion (Population 1)", "Sample Proportion (Population 2)",
            "Proportion Difference", "Standard Error of Proportion Difference",
            "Confidence Level", "Confidence Interval"};

    /**
     * Seven labels. A single pair count replaces the n1 and n2 rows of the independent-sample
     * arrays.
     */
    public static String[] matchedSampMeansEstimationItems ={
            "Sampl Size (Number of Pairs)", "Sample Mean (Population 1)",
            "Sample Mean (Population 2)", "Mean Difference",
            "Standard Error of Mean Difference", "Confidence Level",
            "Confidence Interval"};

    /**
     * Eleven labels: the eight estimation rows with the last two swapped for five test rows.
     */
    public static String[] twoSampMeansTestItems ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Sample Mean (Population 1)", "Sample Mean (Population 2)",
            "Mean Difference", "Standard Error of Mean Difference",
            "Test Statistic", "P Value", "Level of Signifiance", "Null Hypothesis",
            "Conclusion"};

    /**
     * Eleven labels, matching the two-sample mean test layout, with the standard error row marked
     * "under Ho".
     */
    public static String[] twoSampPropsTestItems ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Sample Proportion (Population 1)", "Sample Proportion (Population 2)",
            "Proportion Difference", "Standard Error of Proportion Difference under Ho",
            "Test Statistic", "P Value", "Level of Significance", "Null Hypothesis",
            "Conclusion"};

    /**
     * Ten labels: a single pair count, then the same rows as the two-sample mean test.
     */
    public static String[] matchedSampMeansTestItems ={
            "Sample Size (Number of Pairs)", "Sample Mean (Population 1)",
            "Sample Mean (Population 2)", "Mean Difference",
            "Standard Error of Mean Difference", "Test Statistic", "P Value",
            "Level of Significance",  "Null Hypothesis", "Conclusion"};

    /**
     * Seven labels. It is signRankTestItemB with the critical-constant row inserted second, and
     * that row's text states n < 30.
     */
    public static String[] signRankTestItemA = {
            "Sample Size", "Critical Constant talpha (n < 30)",
            "Test Statistic", "P Value", "Level of Significance",
            "Null Hypothesis", "Conclusion"};

    public static String[] signRankTestItemB = {
            "Sample Size", "Test Statistic", "P Value", "Level of Significance",
            "Null Hypothesis", "Conclusion"};

    /**
     * Eight labels. It is rankSumTestItemB plus a critical-constant row whose text states n1 <= 10
     * and n2 <= 20.
     */
    public static String[] rankSumTestItemA ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Critical Constant walpha (n1 <= 10, n2 <=20 )",
            "Test Statistic", "P Value", "Level of Significance", "Null Hypothesis",
            "Conclusion"};

    public static String[] rankSumTestItemB ={
            "Sample Size n1 (Population 1)", "Sample Size n2 (Population 2)",
            "Test Statistic", "P Value", "Level of Significance", "Null Hypothesis",
            "Conclusion"};

    /**
     * Four labels, with no sample size, significance level or null hypothesis rows.
     */
    public static String[] chisqTestItems ={
            "Degree of Freedom", "Test Statistic", "P Value", "Conclusion"};

    /**
     * Six labels. Unlike the other two-sample test arrays, this one has no Null Hypothesis row, so
     * Conclusion directly follows Level of Significance.
     */
    public static String[] survivalTestItems = {"Sample Size n1 (Population 1)",
            "Sample Size n2 (Population 2)", "Test Statistic", "P Value",
            "Level of Significance", "Conclusion"};
}
