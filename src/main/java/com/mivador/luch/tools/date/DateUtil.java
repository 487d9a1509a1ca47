/*
 * Converts date strings, mostly in the compact yyyyMMddHHmmss form, into display formats, reads
 * the current date and time, and compares times with the device clock. Each conversion builds
 * fresh formatter objects in the default time zone, parses the input with one pattern and formats
 * the result with another. On a parse failure most of them return an empty string, while parse and
 * stringToDate return null. The day checks IsToday, IsTomorrowday, IsHouday and IsYesterday parse
 * through getDateFormat and compare the year and the day of year, and lastTimePoor combines
 * stringToDate with IsTomorrowday to place a start and end time relative to now. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.mivador.luch.tools.date;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


@SuppressLint("SimpleDateFormat")
public class DateUtil {


    /**
     * 日期变量成员变量
     */
    /**昨天**/
    private static final int YESTERDY = -1;
    /**今天**/
    private static final int TODAY = 0;
    /**明天**/
    private static final int TOMORROWDAT = 1;


    /**
     * @Description 将yyyyMMddHHmmss格式的日期字符串转换为本地格式，解析失败返回null
     */

    public static String parse(String data){
        // toLocaleString formats the parsed Date in the default locale and time zone, so the text
        // it returns varies by device.
        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString;
        try {
            dateString = df.parse(data).toLocaleString();
        } catch (ParseException e) {
            e.printStackTrace();
            dateString = null;
        }
        return dateString;
    }


    /**
     * 将6位时间字符串(HHmmss)格式化为HH:mm，其他情况原样返回
     * @param time 时间字符串
     * @return
     */

    public static String formatYeTime(String time){
        // Only a non-empty six-character string is split; for example "143005" gives "14:30" and
        // drops the seconds, while "1430" or null comes back unchanged.
        if(!TextUtils.isEmpty(time) && time.length() == 6){
            return time.substring(0, 2)
                    + ":"+ time.substring(2, 4);
        }
        return time;

    }

    /**
     * @Description 返回当前日期
     * @return 日期字符串
     */
    public static String getCurrentDate(){
        SimpleDateFormat formatter = new SimpleDateFormat
                ("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }




    /**
     * @Description 返回当前时间
     * @return 时间字符串
     */
    public static String getCurrentTime(){

        SimpleDateFormat formatter = new
                SimpleDateFormat ("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timeStr = formatter.format(curDate);
        return timeStr;

    }


    /**
     * @Description 返回当前系统日期和时间
     * @return 日期and时间字符串
     */
    public static String getMobileTime(){
        // Produces the same compact yyyyMMddHHmmss form that most parsing methods here read back.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str ;
    }

    /**
     * @Description 将日期字符串转换为 yyyy年MM月dd日  HH:mm:ss 格式
     */

    public static String longDateparse(String data){
        // SimpleDateFormat parses leniently by default, so out-of-range fields roll over, for
        // example an hour of 25 becomes 01 on the following day; a parse failure leaves the empty
        // string as the result.
        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);
            // Two spaces separate the date part from the time part in the output.
            DateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
            dateString = df1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * @Description 将日期字符串转换为 yyyy年MM月dd日 格式
     */

    public static String longDateparseEN(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }
    /**
     * @Description 将日期字符串转换为 yyyy:MM:dd HH:mm:ss 格式
     */

    public static String longDateparseD(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }
    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd 格式
     */

    public static String longDateparseD2(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }

    /**
     * @Description 将yyyyMMdd日期字符串转换为 MM月dd日 格式
     */

    public static String longDateparseEN2(String data){

        // Reads an eight-digit yyyyMMdd date, unlike most neighbours that expect fourteen digits,
        // and leaves the year out of the output.
        DateFormat df =  new SimpleDateFormat("yyyyMMdd");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("MM月dd日");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }

    /**
     * @Description 将日期字符串转换为 HH:mm 格式
     */

    public static String toHH(String data){

        // Gives the same result as HMDateparse and dataTransform; for a time part of 143005 it
        // returns "14:30".
        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("HH:mm");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }

    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd 格式
     * @return string
     */

    public static String longDateparsed(String data){
        // Produces the same output as longDateparseD2.
        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);
            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd");
            dateString = df1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd HH.mm.ss 格式
     */

    public static String longDateparsed2(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            // Dots separate the time fields as well, so a time part of 143005 becomes "14.30.05".
            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }

    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd HH.mm 格式
     */

    public static String longDateparsed3(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH.mm");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }
    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd HH:mm:ss 格式
     */

    public static String longDateparsed4(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;

    }

    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd HH:mm 格式
     */

    public static String longDateparsed5(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * @Description 将日期字符串转换为 yyyy.MM.dd HH:mm 格式
     */

    public static String longDateparsedQuan(String data){

        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);

            // Produces the same output as longDateparsed5.
            DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            dateString = df1.format(dt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * @Description 将日期字符串转换为 HH:mm 格式
     */

    public static String dataTransform(String data){
        // A parse failure returns an empty string at once instead of going on to format the Date.
        Date dateString=null;
        try {
            dateString =new SimpleDateFormat("yyyyMMddHHmmss").parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("HH:mm").format(dateString);
    }
    /**
     * @Description 将日期字符串转换为 MM月dd日 格式
     */

    public static String dataTransform2(String data){
        Date dateString=null;
        try {
            dateString =new SimpleDateFormat("yyyyMMddHHmmss").parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("MM月dd日").format(dateString);
    }

    /**
     * @Description 将日期字符串(12小时制)转换为 MM月dd日 格式
     */

    public static String dataTransform3(String data){
        Date dateString=null;
        try {
            // Lowercase hh is the 1 to 12 hour field; only month and day are written out, so the
            // hour matters only if lenient parsing carries it into another day.
            dateString =new SimpleDateFormat("yyyyMMddhhmmss").parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("MM月dd日").format(dateString);
    }
    /**
     * @Description 将日期字符串转换为 yyyy-MM-dd HH:mm:ss 格式
     */

    public static String dataTransformM(String data){
        Date dateString=null;
        try {
            dateString =new SimpleDateFormat("yyyyMMddHHmmss").parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateString);
    }

    /**
     * @Description 将yyyyMMdd日期字符串转换为 yyyy/MM/dd 格式
     */

    public static String dateParse(String data){
        // Reads eight digits and puts slashes between year, month and day; a failure leaves an
        // empty string.
        DateFormat df =  new SimpleDateFormat("yyyyMMdd");
        String dateString ="";
        try {
            Date dt = df.parse(data);
            DateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
            dateString= df1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }




    /**
     * @Description 将HHmmss时间字符串转换为 HH:mm:ss 格式
     */

    public static String timeParse(String time){
        // Only time fields are parsed, so the date fields take the formatter's defaults, which do
        // not matter because only the time is written; for example "093015" gives "09:30:15".
        DateFormat df =  new SimpleDateFormat("HHmmss");
        String dateString="";
        try {
            Date dt = df.parse(time);
            DateFormat df1 = new SimpleDateFormat("HH:mm:ss");
            dateString = df1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * @Description 将yyyyMMdd日期字符串转换成本地默认格式日期
     */

    public static String parseDate(String Dates){
        Date dateString =null;
        try {
            dateString =new SimpleDateFormat("yyyyMMdd").parse(Dates);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The medium style of the default locale decides the wording and the field order, so the
        // output depends on the device language.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return df.format(dateString);

    }

    /**
     * @Discription：将yyyyMMdd日期字符串转换为 yyyy-MM-dd 格式
     * @return DateString
     */

    public static String parseDates(String Dates){
        Date dateString =null;
        try {
            dateString =new SimpleDateFormat("yyyyMMdd").parse(Dates);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(dateString);

    }

    /*
     * 将 yyyy-MM-dd HH:mm:ss 字符串转换为本地默认格式日期
     */
    public static String parseDateLong(String Dates){
        Date dateString =null;
        try {
            // Expects dashes and colons, unlike the compact form used elsewhere in the class, and
            // writes only the date part in the locale's default style.
            dateString =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Dates);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        DateFormat df = DateFormat.getDateInstance(DateFormat.DEFAULT);
        return df.format(dateString);
    }




    /**
     * @Description 将时间字符串转换为中国格式显示
     * @return DateString
     */
    public static String parseTime(String time){
        // time must not be null. Only six-character input is rebuilt, with a colon after the
        // characters at indexes 1 and 3, so "143005" becomes "14:30:05"; any other length gives an
        // empty string.
        int length=time.length();
        StringBuffer sBuffer = new StringBuffer();
        //判断传入参数是否符合标准
        if (length==6) {
            for (int i = 0; i < length; i++) {
                if(i!=1&&i!=3){
                    sBuffer.append(time.charAt(i));
                }else{
                    sBuffer.append(time.charAt(i)+":");
                }
            }
        }
        return sBuffer.toString();

    }



    /**
     * @Description 系统年份
     */

    public static String getSysYear(){
        Calendar cal=Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);
        return String.valueOf(year);
    }




    /**
     * @Description 系统月份
     */

    public static String getSysMonth(){
        Calendar cal=Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added: January yields "1".
        int month=cal.get(Calendar.MONTH)+1;
        return String.valueOf(month);
    }

    /**
     * @Description 当日日期
     */

    public static String getSysDay(){
        Calendar cal=Calendar.getInstance();
        // Calendar.DATE is the day of the month, so the result runs from 1 to 31 without a leading
        // zero.
        int day=cal.get(Calendar.DATE);
        return String.valueOf(day);
    }

    /**
     * @Description 判断闰年
     */

    public static Boolean isLeapyear(int year){
        // A year divisible by 4 but not by 100, or divisible by 400, is a leap year: 2024 and 2000
        // are, 1900 is not.
        if((year%4==0&&year%100!=0)||year%400==0){
            return true;
        }else{
            return false;
        }
    }



    /**
     * @Description 获取明日日期
     * @return DateString
     */

    public static String getTomoData() {
        // Months with 31 days, held as strings and matched against month+"" below.
        String[] targets={"1","3","5","7","8","10","12"};
        // Months with 30 days; February is in neither list and is handled by its own branch.
        String[] targets1={"4","6","9","11"};
        List<String> one= Arrays.asList(targets);
        List<String> two= Arrays.asList(targets1);

        //获取Calendar  所代表的日期
        Calendar calendar = Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(calendar.MONTH)+1;
        int day=calendar.get(calendar.DAY_OF_MONTH);
        //设置日期为下一天
        if(day==30){
            if(one.contains(month+"")){
                day=31;
            }

            if(two.contains(month+"")){
                day=1;
                if(month!=12){
                    month++;
                }else{
                    year++;
                    month=1;
                }
            }
        }else if(month==2 && (day==29 || (day==28 && !isLeapyear(year)))){
            day=1;
            month=3;
        }else if(day==31){
            if(month!=12){
                day=1;
                month++;
            }else{
                day=1;
                year++;
                month=1;
            }
        }else{
            day+=1;
        }

        // Month and day are padded to two digits, so month 3 and day 5 give ".03.05" after the
        // year.
        if(day<10 && month<10){
            return  year +".0"+month+".0"+day;
        }else if(day<10){
            return  year +"."+month+".0"+day;
        }else if(month<10){
            return  year +".0"+month+"."+day;
        }else{
            return  year +"."+month+"."+day;
        }

    }


    /** 增加或减少天数
     * @param date
     * @param num
     * @return
     */

    @SuppressWarnings("static-access")
    public static Date addDay(Date date, int num) {
        // Calendar.add carries into the month and year fields, so a negative num moves back across
        // month ends; the passed Date is only read, not changed.
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(startDT.DAY_OF_MONTH, num);
        return startDT.getTime();
    }




    /**
     * @Title: stringToDate
     * @Description: 字符串转为 date，解析失败返回null
     * @return Date    返回类型
     */

    public static Date stringToDate(String tempDate,String fromat){
        // fromat is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException
        // from the constructor, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(fromat);
        Date tempDate1 = null;
        try {
            tempDate1 = sdf.parse(tempDate);
        } catch (ParseException e) {
            return null;
        }
        return tempDate1;
    }
    /**
     * stringToDate returns null on a parse failure, so the NullPointerException from getTime is
     * caught below and the result is 0.
     */
    public static long xsTimePoor(String oTime,String nTime,int getXiaoshi,String fromat) {
        try {

            // Modes 1 and 4 give seconds from now until oTime, mode 2 until nTime, and any other
            // mode gives 0. A positive result means the time is in the future. Integer division
            // truncates toward zero: -1500 ms gives -1.
            if(getXiaoshi==1){
                Date date1 = stringToDate(oTime,fromat);
                long timeDifference = (date1.getTime() - System.currentTimeMillis())/1000;
                return timeDifference;
            }else if(getXiaoshi==4){
                // Mode 4 hands oTime to sunNewTimePoor, which computes the same seconds-until
                // value as mode 1.
                return  sunNewTimePoor(oTime,fromat);
            }else if(getXiaoshi==2){
                Date date2 = stringToDate(nTime,fromat);
                long timeDifference = (date2.getTime() - System.currentTimeMillis())/1000;
                return timeDifference;
            }else{
                return (long) 0;
            }
        } catch (Exception e) {
            return (long) 0;
        }

    }


    /**
     * Seconds from now until nTime, positive when it is in the future; for example a time 90.5 s
     * ahead gives 90, and an unparseable nTime gives 0 through the catch.
     */
    public static long sunNewTimePoor(String nTime,String fromat) {
        try {
            Date date2 = stringToDate(nTime,fromat);
            long timeDifference = (date2.getTime() - System.currentTimeMillis())/1000;
            return timeDifference;
        } catch (Exception e) {
            return (long) 0;
        }

    }

    /**
     * Same output as toHH.
     */
    public static String HMDateparse(String data){
        DateFormat df =  new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString="";
        try {
            Date dt = df.parse(data);
            DateFormat df1 = new SimpleDateFormat("HH:mm");
            dateString = df1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }


    /* 返回 int  "1  未开始" "2   进行中" "3   已结束" "4   只有_单个结束时间"  0 错误
    *
    * */
    public static int lastTimePoor(String oTime,String nTime,String fromat) {
        // Both differences are in milliseconds from now. In order: start past and end future gives
        // 2; end past gives 3; start future gives 4 if IsTomorrowday puts nTime on tomorrow, else
        // 1; anything left, such as a start exactly now, gives 0. IsTomorrowday always parses with
        // the compact pattern whatever fromat is, and its ParseException, like a null Date from an
        // unparseable string, lands in the catch and gives 0.
        try {
            Date date2 = stringToDate(oTime,fromat);
            long timeDifference = (date2.getTime() - System.currentTimeMillis());
            Date date3 = stringToDate(nTime,fromat);
            long timeDifference2 = (date3.getTime() - System.currentTimeMillis());
            if(timeDifference < 0 && timeDifference2 > 0){
                return  2;
            }else  if(timeDifference2 < 0){
                return  3;
            }else if(timeDifference > 0){
                if(IsTomorrowday(nTime)){
                    return 4;
                }
                return 1;

            }else{
                return   0;
            }
        } catch (Exception e) {
            return (int) 0;
        }
    }



    //1.获取时间的格式
    public static SimpleDateFormat getDateFormat(){

        // Each call returns a new formatter, so callers never share one instance; the time zone
        // stays the device default.
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA); // 小写的mm表示的是分钟
        return sdf;
    }
    //判断day时间是不是今天。
    public static   boolean IsToday(String day)throws ParseException{

        boolean b = false;
        Calendar c_pre,c_now;
        //获取当前时间
        c_now = Calendar.getInstance();
        c_now.setTime(new Date(System.currentTimeMillis()));
        //此处传来的格式是：yyyyMMddHHmmss
        Date date_pre = getDateFormat().parse(day);
        //获取传入的时间
        c_pre = Calendar.getInstance();
        c_pre.setTime(date_pre);

        // The same year and the same day of year mean the same calendar day, so any time of day on
        // today's date returns true; a malformed day throws ParseException to the caller.
        if(c_pre.get(Calendar.YEAR) == c_now.get(Calendar.YEAR) &&
                (c_pre.get(Calendar.DAY_OF_YEAR) - c_now.get(Calendar.DAY_OF_YEAR)) == 0 ){
            b= true;
        }

        return b;

    }
    //判断day时间是不是明天。
    public static   boolean IsTomorrowday(String day)throws ParseException{

        boolean b = false;
        Calendar c_pre,c_now;
        //获取当前时间
        c_now = Calendar.getInstance();
        c_now.setTime(new Date(System.currentTimeMillis()));
        //此处传来的格式是：yyyyMMddHHmmss
        Date date_pre = getDateFormat().parse(day);
        //获取传入的时间
        c_pre = Calendar.getInstance();
        c_pre.setTime(date_pre);

        // Compared with the day after today, so on 31 December a date on 1 January counts as
        // tomorrow.
        c_now.add(Calendar.DAY_OF_YEAR, 1);
        if(c_pre.get(Calendar.YEAR) == c_now.get(Calendar.YEAR) &&
                (c_pre.get(Calendar.DAY_OF_YEAR) - c_now.get(Calendar.DAY_OF_YEAR)) == 0 ){
            b= true;
        }

        return b;

    }
    public static   boolean IsHouday(String day)throws ParseException{

        boolean b = false;
        Calendar c_pre,c_now;
        //获取当前时间
        c_now = Calendar.getInstance();
        c_now.setTime(new Date(System.currentTimeMillis()));
        //此处传来的格式是：yyyyMMddHHmmss
        Date date_pre = getDateFormat().parse(day);
        //获取传入的时间
        c_pre = Calendar.getInstance();
        c_pre.setTime(date_pre);

        // Compared with the day two days after today, so on 30 December a date on 1 January
        // counts as the day after tomorrow.
        c_now.add(Calendar.DAY_OF_YEAR, 2);
        if(c_pre.get(Calendar.YEAR) == c_now.get(Calendar.YEAR) &&
                (c_pre.get(Calendar.DAY_OF_YEAR) - c_now.get(Calendar.DAY_OF_YEAR)) == 0 ){
            b= true;
        }
        return b;
    }

    public static   boolean IsYesterday(String day)throws ParseException{
        boolean b = false;
        Calendar c_pre,c_now;
        //获取当前时间
        c_now = Calendar.getInstance();
        c_now.setTime(new Date(System.currentTimeMillis()));
        //此处传来的格式是：yyyyMMddHHmmss
        Date date_pre = getDateFormat().parse(day);
        //获取传入的时间
        c_pre = Calendar.getInstance();
        c_pre.setTime(date_pre);

        // Compared with the day before today, so on 1 January the previous 31 December counts as
        // yesterday.
        c_now.add(Calendar.DAY_OF_YEAR, -1);
        if(c_pre.get(Calendar.YEAR) == c_now.get(Calendar.YEAR) &&
                (c_pre.get(Calendar.DAY_OF_YEAR) - c_now.get(Calendar.DAY_OF_YEAR)) == 0 ){
            b= true;
        }
        return b;
    }
    public static long twoTimePoor(String oTime,String nTime,int getXiaoshi,String fromat) {
        try {
            Log.d("twoTimePoor","otime"+oTime+"====ntime"+nTime);
            Date date1 = stringToDate(oTime,fromat);
            Date date2 = stringToDate(nTime,fromat);
            // The result is oTime minus nTime in whole seconds, positive when oTime is later; for
            // example 14:30:00 and 14:28:30 on the same day give 90. A string that fails to parse
            // gives a null Date, whose getTime throws into the catch and yields 0.
            long timeDifference = (date1.getTime() - date2.getTime())/1000;
            return timeDifference;
        } catch (Exception e) {
            return (long) 0;
        }

    }

    public static String getCurrentDate2() {
        // Same compact form as getMobileTime.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat
                ("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static String getCurrentDate3() {
        Date currentTime = new Date();
        // Two-digit hour of the day, from 00 to 23.
        SimpleDateFormat formatter = new SimpleDateFormat
                ("HH");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
    public static int getDistanceTimemin(String time1, String time2) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date1;
        Date date2;
        try {
            Calendar cal = Calendar.getInstance();
            // Setting the calendar's zone does not change the instant given by setTime, so time11
            // equals date1's millisecond value and both strings are read in the default zone.
            cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            date1 = df.parse(time1);
            cal.setTime(date1);
            long time11 = cal.getTimeInMillis();
            date2 = df.parse(time2);
            long time22 = date2.getTime();
            long diff = time22 - time11;
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) );
            // Whole minutes from time1 to time2, truncated toward zero; a 2 min 30 s gap gives 2,
            // and a parse failure leaves min at 0.
            min = ((diff / (60 * 1000)) );
            sec = (diff/1000)*1000 ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) min;
    }

    //秒数转为 HH:mm:ss，例如 3725 得 "01:02:05"，超过一天时小时数照加
    public static String getConsumeTime(long seconds) {
        // Negative seconds give negative fields, because Java division and remainder keep the
        // sign; -5 gives "00:00:-5".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

}
