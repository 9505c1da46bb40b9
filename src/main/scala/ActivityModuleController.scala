/*
 * Exposes the activity referential controller as RabbitMQ RPC handlers. By extending RPC2, the
 * class supplies through initRPC2 the configuration, the activity RPC queue constant, the shared
 * RPC exchange and a table that binds each routing key to an ActivityController method.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.activity.model.Activity
import activity.ActivityController
import fr.aquasys.rabbitmq.api.{RPC2, RoutingStore}
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import play.api.Configuration
import fr.aquasys.utils.CommonReadUtil.codeReads

import scala.concurrent.ExecutionContext

/**
 * The injector builds one instance, so this routing table is declared once per application.
 */
@Singleton
class ActivityModuleController @Inject()(implicit activityController: ActivityController,
                                         configuration: Configuration) extends RPC2 {
  implicit val context: ExecutionContext = ExecutionContext.global

  /**
   * Each tuple holds a handler, its routing key, an optional class object, and a last slot that is
   * None in every entry. Only the read, count-delete and delete routes (codeReads) and the create
   * and update routes (the Activity companion) carry a class.
   */
  override def initRPC2 = (configuration, REFERENCIAL_ACTIVITY_RPC, RoutingStore.RPC_EXCHANGE,
    Seq((activityController.get, ACTIVITY_READ, Some(codeReads.getClass), None),
      (activityController.getCount, ACTIVITY_COUNT, None, None),
      (activityController.getCountDelete, ACTIVITY_COUNT_DELETE, Some(codeReads.getClass), None),
      (activityController.getAll, ACTIVITY_ALL_READ, None, None),
      (activityController.create, ACTIVITY_CREATE, Some(Activity.getClass), None),
      (activityController.update, ACTIVITY_UPDATE, Some(Activity.getClass), None),
      (activityController.delete, ACTIVITY_DELETE, Some(codeReads.getClass), None),
      (activityController.purge, ACTIVITY_PURGE, None, None))
  )
}
