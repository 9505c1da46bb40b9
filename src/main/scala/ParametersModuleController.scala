/*
 * Exposes the parameter referential over RPC: initRPC2 pairs the routes ParameterController builds
 * for six routing keys with the parameter RPC name and the RPC exchange.
 */
import parameter.ParameterController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class ParametersModuleController @Inject()(implicit parameterController: ParameterController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_PARAMETER_RPC, RPC_EXCHANGE, parameterController.routes(
    PARAMETER_ALL_READ, PARAMETER_READ, PARAMETER_COUNT, PARAMETER_CREATE, PARAMETER_UPDATE, PARAMETER_DELETE))
}
