/*
 * Sets the three repository fields of a TaskViewModel from their providers. injectMembers calls
 * one static setter per field, querying each provider once. The seer provider supplies a
 * SeerProfileRepository, the same type that the profile view model receives.
 */
package com.ixnorix.ixnorix.seer.tasks.viewmodel;

import com.ixnorix.ixnorix.seer.profile.repository.SeerProfileRepository;
import com.ixnorix.ixnorix.seer.tasks.repository.TaskRepository;
import com.ixnorix.ixnorix.user.appointment.repository.AppointmentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskViewModel_MembersInjector implements MembersInjector<TaskViewModel> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  // Despite its name, this provides a SeerProfileRepository, which is stored in the view model's
  // seerRepository field.
  private final Provider<SeerProfileRepository> seerRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  public TaskViewModel_MembersInjector(Provider<TaskRepository> taskRepositoryProvider,
      Provider<SeerProfileRepository> seerRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.seerRepositoryProvider = seerRepositoryProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
  }

  public static MembersInjector<TaskViewModel> create(
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<SeerProfileRepository> seerRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    return new TaskViewModel_MembersInjector(taskRepositoryProvider, seerRepositoryProvider, appointmentRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskViewModel instance) {
    // Fields are set in order: task, seer profile, appointment; each provider is queried exactly
    // once per call.
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectSeerRepository(instance, seerRepositoryProvider.get());
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
  }

  // Direct assignment with no null check, so the taskRepository field must be reachable from this
  // package.
  public static void injectTaskRepository(TaskViewModel instance, TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  // Stores the profile repository in seerRepository; a null argument is stored as is.
  public static void injectSeerRepository(TaskViewModel instance,
      SeerProfileRepository seerRepository) {
    instance.seerRepository = seerRepository;
  }

  public static void injectAppointmentRepository(TaskViewModel instance,
      AppointmentRepository appointmentRepository) {
    // Same direct-assignment pattern as the two setters above.
    instance.appointmentRepository = appointmentRepository;
  }
}
