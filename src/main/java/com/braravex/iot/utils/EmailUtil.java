/*
 * Exports message records to an .xls sheet with the jxl library and hands the sheet to an email
 * app through a chooser. The list overload of sendEmail builds the path from getExcelDir and the
 * device name. createExcel then replaces any old file with one holding only a header row, and
 * writeToExcel appends one row per record and starts the send intent. The other sendEmail overload
 * only opens a mail compose screen with no attachment.
 */
package com.braravex.iot.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.braravex.iot.R;
import com.braravex.iot.beans.msg.MsgListEntity;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class EmailUtil {

    /**
     * 导出excel,并发送邮件
     */
    public void sendEmail(Context context, String deviceName, List<MsgListEntity.MsglistBean> saveData) {
        // Exporting twice for the same device name reuses this path, which is why createExcel
        // deletes the file first.
        File file = new File(getExcelDir() + File.separator + deviceName + ".xls");
        createExcel(file);
        // createExcel deletes the file again if writing the header failed, so a missing file here
        // means no mail is started.
        if (!file.exists()) {
            return;
        }
        writeToExcel(saveData, deviceName, file, context);
    }

    public void sendEmail(Context context, String content, String title) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail
        // addresses.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:"));
        data.putExtra(Intent.EXTRA_SUBJECT, title);
        data.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(data, "Please select the email application"));
    }


    /**
     * 创建Excel
     */
    public void createExcel(File file) {
        WritableWorkbook workbook = null;
        // Removing the earlier export lets the exists() check below pass, so the sheet starts with
        // only the header row.
        deleteExcel(file);
        try {
            if (!file.exists()) {
                workbook = Workbook.createWorkbook(file);
                WritableSheet sheet = workbook.createSheet("sheet1", 0);
                Label crTimeLabel = new Label(0, 0, "time");
                Label eventTypeLabel = new Label(1, 0, "msgType");
                Label doneLabel = new Label(2, 0, "info");
                sheet.addCell(crTimeLabel);
                sheet.addCell(eventTypeLabel);
                sheet.addCell(doneLabel);
                // Nothing reaches disk until write(); close() then releases the file so
                // writeToExcel can reopen it.
                workbook.write();
                workbook.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
            deleteExcel(file);
        }
    }

    /**
     * 往excel表格写入数据
     */
    public void writeToExcel(List<MsgListEntity.MsglistBean> saveToExcels, String deviceName, File file, Context context) {
        Workbook template = null;
        WritableWorkbook workbook = null;
        try {
            // A jxl workbook read from disk can't be edited, so the existing file is loaded as a
            // template and a writable copy is created over the same file.
            template = Workbook.getWorkbook(file);
            workbook = Workbook.createWorkbook(file, template);
            WritableSheet sheet = workbook.getSheet(0);
            int size = saveToExcels.size();
            for (int i = 0; i < size; i++) {
                // getRows() counts filled rows, so each pass writes to the next empty row: with
                // the header in row 0 and three records, they land in rows 1, 2 and 3.
                int rows = sheet.getRows();

                Label crTimeLabel = new Label(0, rows, saveToExcels.get(i).getCrtime());
                Label eventTypeLabel = new Label(1, rows, saveToExcels.get(i).getType());
                Label doneLabel = new Label(2, rows, saveToExcels.get(i).getContent());
                sheet.addCell(crTimeLabel);
                sheet.addCell(eventTypeLabel);
                sheet.addCell(doneLabel);
            }

            workbook.write();
            workbook.close();
            // Nulling the reference keeps the finally block from closing this workbook a second
            // time.
            workbook = null;

            Intent data = new Intent(Intent.ACTION_SEND);
            data.setData(Uri.parse("mailto:"));
            String title = context.getResources().getString(R.string.share_email_title);
            data.putExtra(Intent.EXTRA_SUBJECT, title);
            //拼接内容
            String userName = UserAccountUtil.getInstance().getUserName();
            // Falls back to "Braravex" when no user name is stored.
            userName = TextUtils.isEmpty(userName) ? "Braravex" : userName;

            // The body reads "<user> <export_notice_title> <device> <export_notice_content>" with
            // single spaces between the parts.
            StringBuilder sb = new StringBuilder();
            sb.append(userName);
            sb.append(" ");
            sb.append(context.getResources().getString(R.string.export_notice_title));
            sb.append(" ");
            sb.append(deviceName);
            sb.append(" ");
            sb.append(context.getResources().getString(R.string.export_notice_content));

            data.putExtra(Intent.EXTRA_TEXT, sb.toString());
            data.putExtra(Intent.EXTRA_STREAM, getFileUri(context, file));
            data.setType("xls/*");
            // setType replaces the type set on the line before, so the intent goes out as
            // message/rfc822.
            data.setType("message/rfc822");
            context.startActivity(Intent.createChooser(data, "Please select the email application"));
        } catch (Exception e) {
            // Any failure, from reading the sheet to starting the chooser, is only logged, and the
            // user gets no mail screen.
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
            if (template != null) {
                template.close();
            }
        }
    }

    private Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority is declared and its paths
        // cover the file.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }


    public static String getExcelDir() {
        String mSdRootPath;
        // With external storage mounted the folder goes under its root; otherwise the system root
        // directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            mSdRootPath = Environment.getRootDirectory().getAbsolutePath();
        }

        File file = new File(mSdRootPath + File.separator + "Braravex" + File.separator + "Excel");
        if (file.exists()) {
            return file.toString();
        } else {
            file.mkdirs();
            return file.toString();
        }
    }

    private void deleteExcel(File file) {
        if (file.exists()) {
            file.delete(); // 删除之前的
        }
    }
}
