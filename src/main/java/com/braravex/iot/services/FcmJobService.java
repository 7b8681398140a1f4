/*
 * A job that starts MyFirebaseMessagingService when it runs and stops that service if the system
 * stops the job.
 */
package com.braravex.iot.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class FcmJobService extends JobService {

    private Intent intent;

    public FcmJobService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if(intent==null){
            intent = new Intent(this, MyFirebaseMessagingService.class);
        }
        startService(intent);
        // False reports the job as finished at once; the started service keeps running on its own
        // after that.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if(intent!=null){
            stopService(intent);
        }
        return false;
    }
}
