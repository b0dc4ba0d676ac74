package com.selnotro.atwork.db.daoService;

import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.Employee;
import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.EmployeeRepository;

import java.util.List;

/**
 * The employees kept in the user database; lookups run off the main thread and answer on it.
 */
public class EmployeeDaoService extends BaseDbService {

    private static final EmployeeDaoService sInstance = new EmployeeDaoService();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EmployeeDaoService getInstance() {
        return sInstance;
    }

    public interface OnQueryEmployeesListener {
        void onResult(List<Employee> employees);
    }

    /** The stored employees with exactly this name (e.g. a name the voice robot heard). */
    public void queryEmployeeByEmployeeName(String name, OnQueryEmployeesListener listener) {
        mDbExecutor.execute(() -> {
            List<Employee> employees = EmployeeRepository.getInstance().queryEmployeesByName(name);
            mMainHandler.post(() -> listener.onResult(employees));
        });
    }
}
