package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzjn;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Binder interface; every call may cross processes and throw RemoteException.
 */
public interface MeasurementServiceBinder extends IInterface {

  void resetAnalyticsData(
      zzn zzn) throws RemoteException;

  void registerAppInstance(
      zzn zzn) throws RemoteException;

  /**
   * May return null. AppInstanceIdTask stores the id only when it is non-null.
   */
  String getAppInstanceId(zzn zzn) throws RemoteException;

  /**
   * Parameter order is part of the contract: the long comes first, then three strings.
   */
  void logEvent(
      long j,
      String str,
      String str2,
      String str3) throws RemoteException;

  void setUserProperty(
      zzjn zzjn,
      zzn zzn) throws RemoteException;

  void setConditionalUserProperty(
      zzq zzq) throws RemoteException;

  void setConditionalUserPropertyFor(
      zzq zzq,
      zzn zzn) throws RemoteException;

  List getUserProperties(
      String str,
      String str2,
      String str3) throws RemoteException;

  /**
   * Takes the same three strings as getUserProperties, plus a boolean flag.
   */
  List getUserPropertiesFiltered(
      String str,
      String str2,
      String str3,
      boolean b) throws RemoteException;

  void logEventForApp(
      zzai zzai,
      zzn info) throws RemoteException;

  List queryUserProperties(
      String str,
      String str2,
      boolean b,
      zzn zzn) throws RemoteException;

  /**
   * Returns raw bytes rather than a parsed object.
   */
  byte[] getEventBundle(
      zzai zzai,
      String str) throws RemoteException;

  void logEventToUser(
      zzai zzai,
      String str,
      String str2) throws RemoteException;

  List getConditionalUserProperties(
      String str,
      String str2,
      zzn zzn) throws RemoteException;

  void getAppInstanceIdList(zzn zzn) throws RemoteException;

}
